/*
 * Response bean that adds a MoneyDataBean payload, in data, to the fields inherited from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.MoneyDataBean;

/**
 * @类描述：平台币
 */
public class MoneyRespBean extends BaseRespBean {
    public MoneyDataBean data;
}
