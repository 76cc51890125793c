package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Home page data (Index.php): the shops listed on the home page, and zz_vip above 0 when the user
 * is a VIP. 200 is success, 201 an expired token.
 */
public class HomeData {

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

        private List<BussinessBean> bussiness;
        private String zz_vip;

        public List<BussinessBean> getBussiness() {
            return bussiness;
        }

        public String getZz_vip() {
            return zz_vip;
        }

        /**
         * One shop row. Text fields may hold the literal "null"; distance and discount are numbers
         * (distance 0 and discount 10.0 mean none).
         */
        public static class BussinessBean {

            /**
             * id and business_uid open the shop's pay screen.
             */
            private String id;
            private String business_uid;
            private String logo;
            private String shopsname;
            private String address;
            /**
             * 买单人数, as text
             */
            private String personNum;
            /**
             * km
             */
            private double distance;
            /**
             * "0" when the shop offers no coupon
             */
            private String couponOpen;
            private String coupon;
            /**
             * 折扣, e.g. 8.5; 10.0 is no discount
             */
            private double discount;
            private String discount_name;

            public String getId() {
                return id;
            }

            public String getBusiness_uid() {
                return business_uid;
            }

            public String getLogo() {
                return logo;
            }

            public String getShopsname() {
                return shopsname;
            }

            public String getAddress() {
                return address;
            }

            public String getPersonNum() {
                return personNum;
            }

            public double getDistance() {
                return distance;
            }

            public String getCouponOpen() {
                return couponOpen;
            }

            public String getCoupon() {
                return coupon;
            }

            public double getDiscount() {
                return discount;
            }

            public String getDiscount_name() {
                return discount_name;
            }
        }
    }
}
