package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 确认订单的商品 (ConfirmOrderDataBean.pro_list). No screen reads a key of it yet.
 */
public class PaySpeedBean extends BaseBean {
}
