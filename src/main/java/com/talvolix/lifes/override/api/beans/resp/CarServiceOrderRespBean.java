/*
 * Response bean that adds one CarServiceOrderDataBean, held in data, to the fields it inherits
 * from BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.CarServiceOrderDataBean;

/**
 * @类描述：洗车服务单
 */
public class CarServiceOrderRespBean extends BaseRespBean {
    public CarServiceOrderDataBean data;
}
