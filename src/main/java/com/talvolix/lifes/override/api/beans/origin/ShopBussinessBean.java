package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 商铺列表项. Every key is text: discount reads like "8.5" (折), distance like "1.20" (km), is_cash
 * "0" for no cash return. channel_id, dinnerc_id, classId and busId are handed to the shop's web
 * page as they are.
 */
public class ShopBussinessBean extends BaseBean {
    //    商铺名称
    public String shopsname;
    //    商铺logo
    public String shops_logo;
    //    买单人数
    public String personNum;
    //    推荐语
    public String name;
    //    折扣
    public String discount;
    //    首单折扣名称
    public String discount_name;
    //    是否返现，0否
    public String is_cash;
    //    距离(km)
    public String distance;
    public String channel_id;
    public String dinnerc_id;
    public String classId;
    public String busId;
}
