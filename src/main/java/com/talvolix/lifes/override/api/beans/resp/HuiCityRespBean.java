/*
 * Response bean that adds a HuiCityDataBean payload, in data, to the fields inherited from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.HuiCityDataBean;

/**
 * @类描述：慧达人首页
 */
public class HuiCityRespBean extends BaseRespBean {
    public HuiCityDataBean data;
}
