/*
 * Carries one order line's arguments as public string fields, filled through one of three
 * constructors that each take more of them. Any field a constructor does not take stays null, so
 * readers must allow for null goodsId, channelId or cartId.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class ArgsHuiDetailOrder extends BaseBean {
    public String buId;
    public String id;
    public String name;
    public String pic;
    public String params;
    public String num;
    public String goodsId;
    public String channelId;
    public String cartId;

    public ArgsHuiDetailOrder() {
    }

    /**
     * Sets the six core fields; goodsId, channelId and cartId stay null.
     */
    public ArgsHuiDetailOrder(String buId, String id, String name, String pic, String params, String num) {
        this();
        this.buId = buId;
        this.id = id;
        this.name = name;
        this.pic = pic;
        this.params = params;
        this.num = num;
    }

    /**
     * Repeats the six core assignments rather than chaining to the six-argument constructor, so a
     * field added there must be added here too.
     */
    public ArgsHuiDetailOrder(String buId, String id, String name, String pic, String params, String num,
                              String goodsId, String channelId) {
        this();
        this.buId = buId;
        this.id = id;
        this.name = name;
        this.pic = pic;
        this.params = params;
        this.num = num;
        this.goodsId = goodsId;
        this.channelId = channelId;
    }

    /**
     * Also makes each of its nine assignments itself; cartId is the only field added beyond the
     * eight-argument form.
     */
    public ArgsHuiDetailOrder(String buId, String id, String name, String pic, String params, String num,
                              String goodsId, String channelId, String cartId) {
        this();
        this.buId = buId;
        this.id = id;
        this.name = name;
        this.pic = pic;
        this.params = params;
        this.num = num;
        this.goodsId = goodsId;
        this.channelId = channelId;
        this.cartId = cartId;
    }
}
