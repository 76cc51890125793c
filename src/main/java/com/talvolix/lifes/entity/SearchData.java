package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Answer of the shop search: the hot words (result) for a hot-word request, or the matching shops
 * (bussiness) with the user's VIP state and the service phone for a search.
 */
public class SearchData {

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

        private List<ResultBean> result;
        private List<BussinessBean> bussiness;
        /**
         * Text holding a number; above 0 means the user is a VIP (尊享).
         */
        private String zz_vip;
        /**
         * 客服电话
         */
        private String tel;

        public List<ResultBean> getResult() {
            return result;
        }

        public List<BussinessBean> getBussiness() {
            return bussiness;
        }

        public String getZz_vip() {
            return zz_vip;
        }

        public String getTel() {
            return tel;
        }

        /**
         * One hot search word.
         */
        public static class ResultBean {

            private String search;

            public String getSearch() {
                return search;
            }
        }

        /**
         * One shop found. Text fields may hold the literal "null"; distance and discount are
         * numbers (distance 0 and discount 10 mean none).
         */
        public static class BussinessBean {

            private String id;
            private String business_uid;
            private String shopsname;
            private String logo;
            private String address;
            /**
             * "longitude,latitude" in one string
             */
            private String shops_longitude;
            private double distance;
            private String personNum;
            private double discount;
            private String discount_name;
            /**
             * "0" when the shop offers no coupon
             */
            private String couponOpen;
            private String coupon;
            /**
             * "0" when the shop gives no cash back
             */
            private String is_cash;
            private String redBag;

            public String getId() {
                return id;
            }

            public String getBusiness_uid() {
                return business_uid;
            }

            public String getShopsname() {
                return shopsname;
            }

            public String getLogo() {
                return logo;
            }

            public String getAddress() {
                return address;
            }

            public String getShops_longitude() {
                return shops_longitude;
            }

            public double getDistance() {
                return distance;
            }

            public String getPersonNum() {
                return personNum;
            }

            public double getDiscount() {
                return discount;
            }

            public String getDiscount_name() {
                return discount_name;
            }

            public String getCouponOpen() {
                return couponOpen;
            }

            public String getCoupon() {
                return coupon;
            }

            public String getIs_cash() {
                return is_cash;
            }

            public String getRedBag() {
                return redBag;
            }
        }
    }
}
