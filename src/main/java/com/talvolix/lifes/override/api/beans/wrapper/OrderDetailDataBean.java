/*
 * Holds an int state, a type string and one OrderDetailBean as public fields on BaseBean.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.OrderDetailBean;

public class OrderDetailDataBean extends BaseBean {
    public int OrderState;
    public String OrderType;
    public OrderDetailBean OrderData;
}
