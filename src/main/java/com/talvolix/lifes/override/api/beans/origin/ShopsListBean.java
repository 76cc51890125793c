package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 确认订单页的商铺信息 (shops_list). The same JSON also parses into FavorPayData.DataBean.ShopsListBean,
 * so the keys and types follow that class: vip_discount and yh_way are strings, the other discounts
 * doubles.
 */
public class ShopsListBean extends BaseBean {
    //    商铺名称
    public String shopsname;
    //    商铺logo
    public String shops_logo;
    //    商铺地址
    public String address;
    public String shops_longitude;
    public String free_text;
    public String preStr;
    //    优惠方式
    public String yh_way;
    //    会员折扣
    public String vip_discount;
    public double payment_discount2;
    public double business_discount;
    public double novip_discount;
}
