package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

/**
 * Most flags are ints (1 on, 0 off), but couponOpen is a String; compare each flag using its own
 * type. The money fields are doubles.
 */
public class ConfirmOrderDataBean extends BaseBean {
    //可用优惠券，数据源为空说明没有可用优惠券
    public List<VoucherBean> voucher;
    // 是否享受员工折扣，1是，0否
    public int is_discount;
    // 优惠方式
    public int yh_way;
    // 是否开启礼建
    public String couponOpen;
    // 礼建金额
    public double lijianMoney;
    // 礼建比例
    public double lijianProportion;
    /**
     * ShopBean documents this same field as 1 for a member and 0 otherwise.
     */
    public int zz_vip;
    //    店铺id
    public int store_id;
    // 是否开启月卡 1开启，0关闭
    public int monthcard_is_open;
    // 充值开关 1开启 0关闭
    public int recharge_open;
    //    余额
    public double balance;
    //    订单类型,1是普通商品，3是砍价
    public int type;
    //    购买商铺id
    public String buy_store_id;
    //    用户所在城市
    public String city_name;
    //    支付方式数组，payment_info
    public List<PaymentInfoBean> payment_info;
    //    商品信息数组
    public List<PaySpeedBean> pro_list;
    //    商铺信息，shops_list
    public ShopsListBean shops_list;
    //    可用月卡数组，数据源为空说明无月卡
    public List<MonthCarBean> discountCard;

}
