package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * One SKU of a JD product. Prices are plain yuan text.
 */
public class JDProSkuBean extends BaseBean {
    /**
     * 商品 sku, the id the detail page asks for
     */
    public String goodsSku;
    public String goodsName;
    /**
     * 商品图片地址
     */
    public String goodsImage;
    public String goodsPrice;
    /**
     * 京东价
     */
    public String originalPrice;
    /**
     * 会员省的钱; empty or "0" hides it
     */
    public String vipLS;
    /**
     * 1 shows the struck-through JD price
     */
    public int isSave;
}
