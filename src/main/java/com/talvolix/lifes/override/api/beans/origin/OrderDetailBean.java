package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 订单详情 (OrderDetailDataBean.OrderData): what ui.mine.OrderDetailActivity shows.
 */
public class OrderDetailBean extends BaseBean {
    public String order_num;
    public String shop_name;
    public String title;
    public String num;
    /**
     * 元, as text
     */
    public String price;
    public String pay_price;
    public String input_time;
    public String state_txt;
    /**
     * 券码; empty until the order is paid
     */
    public String verify_code;
}
