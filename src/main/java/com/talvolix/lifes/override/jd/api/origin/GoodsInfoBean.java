package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 店铺商品. Prices arrive as display text (e.g. red_price "¥12.50").
 */
public class GoodsInfoBean extends BaseBean {
    public String shop_id;
    public String goods_id;
    public String goods_name;
    public String goods_pic;
    /**
     * 商品标签, hidden when empty
     */
    public String pay_title;
    /**
     * 划线价的说明与价格
     */
    public String gray_title;
    public String gray_price;
    /**
     * 实际售价
     */
    public String red_price;
    public String vip_price;
    /**
     * 会员价
     */
    public String member_price;
}
