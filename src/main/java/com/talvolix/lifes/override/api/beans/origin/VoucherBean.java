/*
 * Coupon with an amount and a minimum spend threshold, both doubles, and an int id.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class VoucherBean extends BaseBean {
    //  优惠金额
    public double coupon_money;
    //    优惠满金额
    public double coupon_manMoney;
    //    优惠券id
    public int coupon_id;
}
