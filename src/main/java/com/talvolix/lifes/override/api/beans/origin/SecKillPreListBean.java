/*
 * List item for a seckill or booking entry that holds mostly strings, plus an int SaleNum and a
 * double out_print_num next to its text form out_print.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * SecPreBean holds these items in its sec_info list.
 */
public class SecKillPreListBean extends BaseBean {
    /**
     * 活动id
     */
    public String seckill_id;
    /**
     * 商品ID
     */
    public String group_id;
    /**
     * 商品名称
     */
    public String title;
    /**
     * 商品图片
     */
    public String pic;
    /**
     * 市场价
     */
    public String marekt_price;
    /**
     * Current price as a string, shown next to marekt_price for the market price, and it must be
     * parsed before any arithmetic.
     */
    public String price;

    /**
     * 秒杀的商品距离
     */
    public String distance;
    /**
     * 秒杀的商品预约人数
     */
    public int SaleNum;
    /**
     * 商品所属商家名称
     */
    public String companycn;
    /**
     * 商品优惠金额
     */
    public String ddlijian;
    /**
     * 是否存在赠送红包和满减红包
     */
    public String givehongbao;
    /**
     * 打印量
     */
    public String hits;
    /**
     * 打印量说明
     */
    public String out_print;
    /**
     * 打印量数值
     */
    public double out_print_num;
    /**
     * 折扣
     */
    public String discount;
    /**
     * 商品店铺地址
     */
    public String address;
    /**
     * 商品简介
     */
    public String summary;
}
