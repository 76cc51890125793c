/*
 * Carries order arguments as public string fields. The constructors are chained: each longer form
 * delegates to the next shorter one and then sets its extra fields. Fields that a constructor
 * skips remain null.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class ArgsOrder extends BaseBean {
    public String buId;
    public String id;
    public String name;
    public String pic;
    public String params;
    public String num;
    public String goodsId;
    public String channelId;
    public String cartId;
    public String price;
    public String ddlj;//贡献值

    public ArgsOrder() {
    }

    public ArgsOrder(String buId, String id, String name, String pic, String params, String num) {
        this();
        this.buId = buId;
        this.id = id;
        this.name = name;
        this.pic = pic;
        this.params = params;
        this.num = num;
    }

    /**
     * Delegates the first six values, then sets goodsId and channelId.
     */
    public ArgsOrder(String buId, String id, String name, String pic, String params, String num,
                     String goodsId, String channelId) {
        this(buId, id, name, pic, params, num);
        this.goodsId = goodsId;
        this.channelId = channelId;
    }

    /**
     * Builds on the eight-argument form and adds cartId only.
     */
    public ArgsOrder(String buId, String id, String name, String pic, String params, String num,
                     String goodsId, String channelId, String cartId) {
        this(buId, id, name, pic, params, num, goodsId, channelId);
        this.cartId = cartId;
    }

    /**
     * Runs the whole chain, so all eleven fields are set, with price and ddlj assigned last.
     */
    public ArgsOrder(String buId, String id, String name, String pic, String params, String num,
                     String goodsId, String channelId, String cartId, String price, String ddlj) {
        this(buId, id, name, pic, params, num, goodsId, channelId, cartId);
        this.price = price;
        this.ddlj = ddlj;
    }
}
