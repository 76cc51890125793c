/*
 * Order detail record that keeps money amounts, times and payment names as strings. It also holds
 * an int order state and an int payment type, and reuses the logistics status type from
 * JDOrderDetailBean.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDOrderDetailBean;

public class HuiOrderInfoBean extends BaseBean {
    /**
     * Every money value in this class is a string, so totals must be parsed before any arithmetic.
     */
    public String lijian_money;
    public String delivery_type_name;
    public String input_time;
    public String pay_time;

    public String pay_type_name;

    public String peisong_money;

    public String total_money;
    public String use_balance;
    //    支付状态：0是待付款，1是已付款
    public int order_state;
    //    支付方式：1是微信，2是支付宝
    public int type;
    //    物流信息
    public JDOrderDetailBean.LogisticsStatusBean logistics_status;
    public String sheng;
    public String member_price;
    public String order_title;
    //    收件信息
    public String take_delivery;
    // 支付宝交易号
    public String aliPaymentId;
    // 微信支付交易号
    public String weChatPaymentId;
    // 商品实付金额
    public String shiji_money;
    // 订单编号
    public String order_id;
    // 下单时间
    public String order_time;
}
