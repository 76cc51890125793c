/*
 * Models a featured-activity reply: a list of class tabs, each with an id, a name and a discount,
 * and a list of goods whose price, sales and label fields are all kept as raw strings. Unlike the
 * other beans here it does not extend BaseBean, and its field names match the JSON keys directly.
 */
package com.talvolix.lifes.override.jd.api.wrapper;

import java.util.List;

/**
 * 精选活动
 */
public class JDSpecialBean {

    public List<SpecialClassInfoBean> special_class_info;
    public List<GoodsInfoBean> goods_info;

    public static class SpecialClassInfoBean {
        public String id;
        public String name;
        public String discount;
    }

    public static class GoodsInfoBean {

        public String id;
        public String name;
        public String pic;
        public String price;
        public String sold_num;
        public String is_label;
        public String red_packet;
        public String website_title;
        public String website_price;
        public String activity_discount;
        public String sold;
    }

}
