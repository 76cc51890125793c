/*
 * Shop list data shaped like ShopBean, with a member flag, a count, saved money, a phone,
 * categories, and a best shop list and a regular shop list.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class ShopOrderBean extends BaseBean {
    //    是否是会员
    public int zz_vip;
    //    商品数量
    public int storeNum;
    //    保存金额
    public String saveMoney;
    //    商铺tel（联系方式）
    public String tel;
    public List<CategoryBean> category;

    /**
     * bestShop and shopList both hold ShopBussinessBean entries, so one item renderer can serve
     * both.
     */
    public List<ShopBussinessBean> bestShop;
    public List<ShopBussinessBean> shopList;
}
