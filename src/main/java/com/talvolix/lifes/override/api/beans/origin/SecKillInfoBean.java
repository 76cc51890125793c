package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

/**
 * Prices and counts are strings, while isVip, State and sxNum are ints and sheng is a double.
 * Convert before mixing them in arithmetic.
 */
public class SecKillInfoBean extends BaseBean {

    /**
     * Holds one string per purchaser.
     */
    public List<String> Purchaser;
    public String SaleNum;
    //是否是美卡会员的特权商品 0不是，1是，
    public int isVip;
    //秒砍商品状态 0正在进行可购买 1还没开始购买
    public int State;
    //市场价
    public String markey_price;
    //秒杀类型：1新人专享2 每日特价
    public String seckill_class;
    //    秒杀商品活动图片
    public List<String> pic;
    //    秒杀商品活动标题
    public String title;
    //秒杀商品活动id
    public String seckill_id;
    //    秒杀商品活动已售数量
    public String count;
    //    秒杀商品活动价格
    public String price;
    //秒杀商品活动销量
    public String hits;
    //秒砍商品生效时间
    public String start_time;
    //秒杀商品活动描述
    public String summary;
    //秒杀商品活动结束时间
    public String end_time;
    //秒杀商品id
    public String group_id;
    //所属店铺名称
    public String companycn;
    //    所属店铺id
    public String busId;
    //    秒杀商品活动售卖库存
    public String selling_price;
    //    会员价
    public String vip_price;
    /**
     * A double, unlike the string price fields around it.
     */
    public double sheng;
    //    是否存在赠送红包和满减红包人数
    public String givehongbao;
    //    该商品几个用户使用
    public int sxNum;
    //   预售通知
    public String advance_booking;
    //预约结束时间
    public String closing_date;

}
