/*
 * Response bean that adds one CityCurrentDataBean, held in data, to the fields it inherits from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.CityCurrentDataBean;

/**
 * @类描述：省份细节信息
 */
public class CityCurrentRespBean extends BaseRespBean {
    public CityCurrentDataBean data;
}
