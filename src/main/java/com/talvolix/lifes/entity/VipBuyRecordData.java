package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Answer of the VIP purchase history: 200 is success, 201 an expired token; data holds the
 * purchases, newest first.
 */
public class VipBuyRecordData {

    private int code;
    private String msg;
    private List<RecordBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RecordBean> getData() {
        return data;
    }

    /**
     * One purchase of a VIP card.
     */
    public static class RecordBean {

        private String order_sn;
        private String name;
        private String price;
        /**
         * 支付方式名, e.g. "微信支付"
         */
        private String pay_type;
        private String add_time;
        private String end_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
