package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Today's order page: the category tabs and the shops. 200 is success, 201 an expired token.
 */
public class TestTodayOrderData {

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

        private List<CategoryBean> category;
        private List<ShopListBean> shopList;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        /**
         * One category tab.
         */
        public static class CategoryBean {

            /**
             * The classId sent to filter the shops; "0" is all.
             */
            private String id;
            private String className;

            public String getId() {
                return id;
            }

            public String getClassName() {
                return className;
            }
        }

        /**
         * One shop. Unlike the home page rows, discount and distance are text here ("8.5",
         * "1.20"); discount "10" and distance "0.00" mean none.
         */
        public static class ShopListBean {

            private String shops_logo;
            private String shopsname;
            private String personNum;
            /**
             * 推荐商品名
             */
            private String name;
            private String discount;
            /**
             * Empty when the discount is not a first-order one (首单).
             */
            private String discount_name;
            /**
             * "0" when the shop gives no cash back
             */
            private String is_cash;
            private String distance;
            /**
             * channel_id, dinnerc_id, classId and busId open the shop's ordering page.
             */
            private String channel_id;
            private String dinnerc_id;
            private String classId;
            private String busId;

            public String getChannel_id() {
                return channel_id;
            }

            public String getDinnerc_id() {
                return dinnerc_id;
            }

            public String getClassId() {
                return classId;
            }

            public String getBusId() {
                return busId;
            }

            public String getShops_logo() {
                return shops_logo;
            }

            public String getShopsname() {
                return shopsname;
            }

            public String getPersonNum() {
                return personNum;
            }

            public String getName() {
                return name;
            }

            public String getDiscount() {
                return discount;
            }

            public String getDiscount_name() {
                return discount_name;
            }

            public String getIs_cash() {
                return is_cash;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
