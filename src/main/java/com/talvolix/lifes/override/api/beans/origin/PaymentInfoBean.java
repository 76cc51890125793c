package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * Compare type as a string, for example "4" for balance payment.
 */
public class PaymentInfoBean extends BaseBean {
    // 支付方式id:1:支付宝 2:微信 3:银联 4:余额支付 5：美卡钱包
    public String type;
    // 支付方式名称
    public String paymentId;
}
