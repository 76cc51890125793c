/*
 * Response bean that adds one CarServiceInfoDataBean, held in data, to the fields it inherits from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.CarServiceInfoDataBean;

/**
 * @类描述：洗车服务
 */
public class CarServiceInfoRespBean extends BaseRespBean {
    public CarServiceInfoDataBean data;
}
