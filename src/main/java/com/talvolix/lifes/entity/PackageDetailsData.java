/*
 * Holds the reply for one package as plain data. The DataBean gives the package's ids, name,
 * picture, prices and sold count, the shop's name, address and phone, the usage rules and notice,
 * and a list of ContentBean dishes. Its getters return every value as unchanged text, and nothing
 * is computed here.
 */
package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Answer of the package details request: 200 is success, 201 an expired token; data is the
 * package with its shop, contents and notice.
 */
public class PackageDetailsData {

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

        /**
         * skecillId, busId and groupId have the same names as the three ids on a deals-list row,
         * which are what open this details view.
         */
        private String skecillId;
        private String busId;
        private String groupId;
        private String name;
        private String img;
        /**
         * price and old_price are text such as "59.00". Parse them before comparing or working out
         * a saving, e.g. 88.00 − 59.00 = 29.00.
         */
        private String price;
        private String old_price;
        private String sold;
        private String shopsname;
        private String address;
        private String tel;
        /**
         * 使用时间, e.g. "10:00-22:00"
         */
        private String use_time;
        /**
         * 有效期, e.g. "2020-01-01至2020-03-31"
         */
        private String valid_time;
        /**
         * 购买须知
         */
        private String notice;
        /**
         * Has no initializer, so it stays null until it is filled; check it before iterating.
         */
        private List<ContentBean> content;

        public String getSkecillId() {
            return skecillId;
        }

        public String getBusId() {
            return busId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public String getOld_price() {
            return old_price;
        }

        public String getSold() {
            return sold;
        }

        public String getShopsname() {
            return shopsname;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public String getUse_time() {
            return use_time;
        }

        public String getValid_time() {
            return valid_time;
        }

        public String getNotice() {
            return notice;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * One dish of the package: name, count and its own price.
         */
        public static class ContentBean {

            private String name;
            /**
             * num and price are both text and must be parsed before any sum, e.g.
             * Integer.parseInt("2") gives 2.
             */
            private String num;
            private String price;

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
