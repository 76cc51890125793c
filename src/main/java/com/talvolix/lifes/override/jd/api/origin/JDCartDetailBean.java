package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

/**
 * 购物车商品
 */
public class JDCartDetailBean extends BaseBean {
    public String cartId;
    public String buId;
    public String proId;
    public String goodsId;
    public String channelId;
    public String name;
    public String pic;
    /**
     * 规格; empty when the product has none
     */
    public String params;
    /**
     * 单价, in cents as text ("1200" is 12.00)
     */
    public String price;
    /**
     * 红包说明, hidden when empty
     */
    public String ddljStr;
    /**
     * 数量; the cart changes it in place on plus and minus.
     */
    public int num;
    public List<JDGiftBean> gilifList;

    /**
     * view 用 是否选中
     */
    public boolean select;
}
