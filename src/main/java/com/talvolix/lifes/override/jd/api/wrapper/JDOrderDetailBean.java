package com.talvolix.lifes.override.jd.api.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.jd.api.origin.AddressBean;
import com.talvolix.lifes.override.jd.api.origin.ProListBean;

import java.util.List;

/**
 * 订单详情 (/Jdgoodsorderform/getGoodsOrderDetails). Its logistics part is shared with the 惠生活
 * order detail (HuiOrderInfoBean.logistics_status). Amounts are in cents as text.
 */
public class JDOrderDetailBean extends BaseBean {

    public String orderNum;
    /**
     * Same codes as the order list: 1 待付款 2 待发货 3 待收货 4 已完成 5 已取消
     */
    public int status;
    public String statusStr;
    public String shopName;
    public String createTime;
    public String payTime;
    public String payType;
    public String remarks;
    public AddressBean address;
    public List<ProListBean> proList;
    /**
     * 商品金额, 运费, 红包抵扣, 实付
     */
    public String goodsMoney;
    public String sendMoney;
    public String redMoney;
    public String totalMoney;

    /**
     * 物流信息
     */
    public LogisticsStatusBean logistics_status;

    /**
     * 物流状态: the newest step of the parcel
     */
    public static class LogisticsStatusBean extends BaseBean {
        public String status;
        public String content;
        public String time;
    }
}
