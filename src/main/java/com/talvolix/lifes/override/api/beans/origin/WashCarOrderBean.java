package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

/**
 * Every field is text except added_service, services and reserve_time. Parse price and total_times
 * before any arithmetic, and compare tips as the string "1".
 */
public class WashCarOrderBean extends BaseBean {
    //    车牌号
    public String car_number;
    //        外层date必传
    public String wash_date;
    //    time_interval    string    是    正常为时间戳
    public String time_interval;
    //    预约单号    reserveId    string    否        预约为必传
    public String reserveId;
    //    支付金额    price    string    是
    public String price;
    //    店铺id，用于获取店铺电话
    public String shopId;
    //    tips    string    是    是否显示可以加点捷币(1是，0不显示)
    public String tips;
    //    店铺名称    shopsname    string    是
    public String shopsname;
    //    地址    address    string    是
    public String address;
    //    经度    shops_longitude    string    是
    public String shops_longitude;
    // 赔付次数(洗车次数每个月累计次数)
    public String total_times;
    //    洗车订单id
    public String orderId;

    /**
     * Shop phone number, kept alongside shopId.
     */
    public String tel;
    //显示难否整车服务,0不显示，1显示
    public int added_service;
    //   选择的一级服务id与二级服务id
    public String serverSmallClassId;
    //    服务列表
    public List<ServicesBean> services;
    //选中的服务
    public String servicesDesc;
    //获取预约时间时段
    public List<WashCarDateBean> reserve_time;
}
