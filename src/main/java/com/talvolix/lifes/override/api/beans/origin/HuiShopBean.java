package com.talvolix.lifes.override.api.beans.origin;

/**
 * 慧达人店铺. distance is text in km and may be empty; page and params name the shop's page.
 */
public class HuiShopBean extends ParameterBean {
    //    店铺id
    public String shop_id;
    //    店铺名称
    public String name;
    //    店铺图片
    public String pic;
    //    距离(km)
    public String distance;
    //    是否已关注 0 否 1 是
    public int is_concern;
}
