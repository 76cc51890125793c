/*
 * Goods tile with a name, a picture, member, new-user and gray prices, an id, a link and a unit,
 * all as strings.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class SupermarketGoodsInfoBean extends BaseBean {
    public String goods_name;//商品名称：可乐
    public String goods_pic;//商品超市图片：
    public String member_price;//普惠价：
    public String red_price;//新人价：
    /**
     * A third price string, kept beside member_price and red_price.
     */
    public String gray_price;
    public String goods_id;//商品id：
    public String goods_url;//超市图片跳转的地址
    public String goods_unit;
}
