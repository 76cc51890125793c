/*
 * Response bean that adds one OrderVerificationDataBean, held in data, to the fields it inherits
 * from BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.OrderVerificationDataBean;

/**
 * @类描述：验证订单
 */
public class OrderVerificationRespBean extends BaseRespBean {
    public OrderVerificationDataBean data;
}
