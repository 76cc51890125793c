/*
 * Response bean that adds a QRDataBean payload, in data, to the fields inherited from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.QRDataBean;

/**
 * @类描述：二维码
 */
public class QRRespBean extends BaseRespBean {
    public QRDataBean data;
}
