/*
 * Response bean that adds one HuiOrderDataBean, held in data, to the fields it inherits from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.HuiOrderDataBean;

/**
 * @类描述：订单详情
 */
public class HuiOrderRespBean extends BaseRespBean {
    public HuiOrderDataBean data;
}
