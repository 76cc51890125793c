package com.talvolix.lifes.override.jd.api.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.jd.api.origin.ProListBean;

import java.util.List;

/**
 * 订单列表 (order list page): one page of orders.
 */
public class JDOrderListBean extends BaseBean {

    public List<OrderBean> list;

    /**
     * 1 when no page follows this one
     */
    public int isEnd;

    public static class OrderBean extends BaseBean {
        public String orderNum;
        /**
         * 1 待付款 2 待发货 3 待收货 4 已完成 5 已取消
         */
        public int status;
        public String statusStr;
        public String shopName;
        public String createTime;
        /**
         * 实付金额, in cents as text like the order goods
         */
        public String totalMoney;
        public String totalNum;
        public List<ProListBean> proList;
    }
}
