/*
 * Holds five plain string fields on BaseBean, covering place names and a user name and id.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * @类描述：选取省份
 */
public class CityChooseDataBean extends BaseBean {
    public String cityName;
    public String countryName;
    public String provinceName;
    public String userName;
    public String userId;
}
