package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 订单里一家店的一件商品 (HuiOrderShopInfoBean.goods_info), with the keys of an order list's
 * product (MineOrderData's ProDataBean). price is yuan text, num a count as text.
 */
public class HuiOrderGoodsInfoBean extends BaseBean {
    //    商品名称
    public String title;
    //    规格
    public String param;
    //    商品图片
    public String pic;
    //    数量
    public String num;
    //    单价
    public String price;
}
