/*
 * Response bean that adds one CityChooseDataBean, held in data, to the fields it inherits from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.CityChooseDataBean;

/**
 * @类描述：选取省份
 */
public class CityChooseRespBean extends BaseRespBean {
    public CityChooseDataBean data;
}
