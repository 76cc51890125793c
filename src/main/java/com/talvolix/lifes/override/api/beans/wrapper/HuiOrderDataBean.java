/*
 * Groups an address object, an order object and a list of shop entries as public fields on
 * BaseBean, with no logic, so each is null until set.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.HuiOrderAddressInfoBean;
import com.talvolix.lifes.override.api.beans.origin.HuiOrderInfoBean;
import com.talvolix.lifes.override.api.beans.origin.HuiOrderShopInfoBean;

import java.util.List;

/**
 * @类描述：转增订单
 */
public class HuiOrderDataBean extends BaseBean {
    public HuiOrderAddressInfoBean addres_info;
    public HuiOrderInfoBean order_info;
    public List<HuiOrderShopInfoBean> bus_pro;
}
