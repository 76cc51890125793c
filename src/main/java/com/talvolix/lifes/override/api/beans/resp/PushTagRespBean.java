/*
 * Response bean that adds a PushTagDataBean payload, in data, to the fields inherited from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.PushTagDataBean;

/**
 * @类描述：推送标签
 */
public class PushTagRespBean extends BaseRespBean {
    public PushTagDataBean data;
}
