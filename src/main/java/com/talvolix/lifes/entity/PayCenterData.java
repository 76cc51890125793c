package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Answer of the pay center page: 200 is success, 201 an expired token, any other code comes with
 * the server's msg. data is the deal being bought, the user's balance and the ways to pay.
 */
public class PayCenterData {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int seckill_id;
        private String name;
        private String shopsname;
        /**
         * 单价, text such as "59.00"
         */
        private String price;
        /**
         * 账户余额
         */
        private String balance;
        /**
         * 每人限购份数; 0 is no limit
         */
        private int limit_num;
        /**
         * 立减金额, taken off the order once
         */
        private double lijianMoney;
        private List<PaymentBean> payment;

        public int getSeckill_id() {
            return seckill_id;
        }

        public String getName() {
            return name;
        }

        public String getShopsname() {
            return shopsname;
        }

        public String getPrice() {
            return price;
        }

        public String getBalance() {
            return balance;
        }

        public int getLimit_num() {
            return limit_num;
        }

        public double getLijianMoney() {
            return lijianMoney;
        }

        public List<PaymentBean> getPayment() {
            return payment;
        }

        /**
         * One way to pay, e.g. 微信支付 or 支付宝支付.
         */
        public static class PaymentBean {

            private String payment_id;
            private String name;

            public String getPayment_id() {
                return payment_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
