package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 首页京东商品. Prices are text; sold_title reads like "已售45%".
 */
public class JdSpecGoodsInfoBean extends BaseBean {
    //    商品id
    public String id;
    public String name;
    public String pic;
    //    现价
    public String price;
    //    节省金额说明
    public String omit_price;
    //    对比网站名称
    public String website_title;
    //    对比网站价格
    public String website_price;
    //    已售百分比
    public String sold_title;
}
