/*
 * Holds order details as strings plus a loosely typed pay map.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.Map;

/**
 * @类描述：洗车服务单
 */
public class CarServiceOrderDataBean extends BaseBean{
    public String price;
    public String orderId;
    public String payInfo;
    public String orderTime;
    /**
     * Values come back as Object and need casting.
     */
    public Map<String, ?> pay;
}
