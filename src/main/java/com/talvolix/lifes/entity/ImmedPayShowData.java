package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Answer of the buy-card page: the card, its options (car classes with their prices), the balance
 * and the payment channels. description is HTML.
 */
public class ImmedPayShowData {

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

        private int big_id;
        private int small_id;
        private String cardName;
        private String description;
        private String balance;
        private List<ParamBean> param;
        private List<PaymentBean> payment_info;

        public int getBig_id() {
            return big_id;
        }

        public int getSmall_id() {
            return small_id;
        }

        public String getCardName() {
            return cardName;
        }

        public String getDescription() {
            return description;
        }

        public String getBalance() {
            return balance;
        }

        public List<ParamBean> getParam() {
            return param;
        }

        public List<PaymentBean> getPayment_info() {
            return payment_info;
        }

        /**
         * One option, e.g. 轿车 or SUV; price is text such as "199.00".
         */
        public static class ParamBean {

            private int id;
            private String name;
            private String price;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * As PaymentInfoBean: type is the channel's id (1 支付宝, 2 微信, 4 余额), paymentId its name.
         */
        public static class PaymentBean {

            private String type;
            private String paymentId;

            public String getType() {
                return type;
            }

            public String getPaymentId() {
                return paymentId;
            }
        }
    }
}
