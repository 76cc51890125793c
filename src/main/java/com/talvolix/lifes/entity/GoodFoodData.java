package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Answer of the daily deals list (DaySkecill.php): the category tabs and the deals of the chosen
 * one. 200 is success, 201 an expired token, any other code comes with the server's msg.
 */
public class GoodFoodData {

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
        private List<SkecillBean> list;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<SkecillBean> getList() {
            return list;
        }

        /**
         * One category tab; id "0" is all.
         */
        public static class CategoryBean {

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
         * One deal (a package of a shop). skecillId, busId and groupId open its details.
         */
        public static class SkecillBean {

            private String skecillId;
            private String busId;
            private String groupId;
            private String classId;
            private String name;
            private String img;
            private String shopsname;
            /**
             * 现价, text such as "59.00"
             */
            private String price;
            /**
             * 原价
             */
            private String old_price;
            /**
             * 已售份数
             */
            private String sold;
            /**
             * km, "0.00" when unknown
             */
            private String distance;

            public String getSkecillId() {
                return skecillId;
            }

            public String getBusId() {
                return busId;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getClassId() {
                return classId;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getShopsname() {
                return shopsname;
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

            public String getDistance() {
                return distance;
            }
        }
    }
}
