/*
 * Response bean that adds a CarHomeDataBean payload, in data, to the fields inherited from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.CarHomeDataBean;

/**
 * @类描述：洗车主页
 */
public class CarHomeRespBean extends BaseRespBean {
    public CarHomeDataBean data;
}
