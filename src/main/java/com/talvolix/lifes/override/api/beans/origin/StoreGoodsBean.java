package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 店铺商品. Prices and amounts are text; discount reads like "8.5折" and percenTage like "30%".
 */
public class StoreGoodsBean extends BaseBean {
    //    商品id
    public String id;
    public String title;
    public String pic;
    //    会员价
    public String vip_price;
    //    市场价
    public String markey_price;
    //    折扣
    public String discount;
    //    已售百分比
    public String percenTage;
    //    赠送单单立减金额
    public String give_dandanlijian_money;
    //    单单立减金额
    public String dandanlijian_money;
    //    按钮文字
    public String opeButton;
}
