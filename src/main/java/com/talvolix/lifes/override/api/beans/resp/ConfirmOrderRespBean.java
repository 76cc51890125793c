/*
 * Response bean that adds a ConfirmOrderDataBean from the origin package, in data, to the
 * BaseRespBean fields.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.ConfirmOrderDataBean;

/**
 * @类描述：确认订单
 */
public class ConfirmOrderRespBean extends BaseRespBean {
    public ConfirmOrderDataBean data;
}
