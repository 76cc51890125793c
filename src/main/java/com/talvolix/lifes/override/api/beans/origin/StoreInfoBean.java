/*
 * Store profile with a name, an id, phones, pictures, review texts, notices, an opening time, an
 * address and coordinates, all as strings or string lists.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

/**
 * Longitude and latitude are strings, so map code must parse them before use.
 */
public class StoreInfoBean extends BaseBean {

    public String store_name;
    //商铺id
    public String id;
    //商铺电话
    public String tel;
    //图片数组
    public List<String> store_pic;
    //    商品评价描述文字
    public String goods_coment;
    //    服务评价描述文字
    public String shop_coment;
    //    门店通知
    public String notice;
    //    定时通知
    public String instore_notice;
    //    预计营业时间
    public String new_work_time;
    //    商铺地址
    public String shop_address;
    //经度
    public String longitude;
    //纬度
    public String latitude;
    //    商品评论
    public String goods_coment_desc;
    /**
     * A second phone string, kept apart from tel.
     */
    public String report_tel;

}
