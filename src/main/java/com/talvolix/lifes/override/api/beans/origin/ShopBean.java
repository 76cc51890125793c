/*
 * Shop listing data with a member flag, a store count, a phone, a saved-money text and categories.
 * It also holds two business lists, a district list and two OrderArrBean option lists.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class ShopBean extends BaseBean {
    //    1是会员，0是非会员
    public int zz_vip;
    //    商品暂定。“查看我的金币”按钮文字背景
    public String topRedBag;
    /**
     * storeNum is an int, so an unset count stays 0.
     */
    public int storeNum;
    //  商铺tel（联系方式）
    public String tel;
    //    节省了多少钱     省0.42元
    public String saveMoney;
    public List<CategoryBean> category;
    public List<ShopBussinessBean> bestBussiness;
    public List<ShopBussinessBean> bussiness;
    public List<DistBean> dist;
    public List<OrderArrBean> orderArr;
    public List<OrderArrBean> orderArrTop;
}
