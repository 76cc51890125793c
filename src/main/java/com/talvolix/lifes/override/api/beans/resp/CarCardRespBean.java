/*
 * Response bean that adds a CarCardDataBean payload, in the public data field, to the fields
 * inherited from BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.CarCardDataBean;

/**
 * @类描述：办卡
 */
public class CarCardRespBean extends BaseRespBean {
    public CarCardDataBean data;
}
