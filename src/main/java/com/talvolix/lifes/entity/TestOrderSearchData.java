package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Answer of the order-food search: the hot words (type 2) or the shops found for a keyword
 * (type 1). 200 is success, 201 an expired token.
 */
public class TestOrderSearchData {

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
        /**
         * The shops found, in the row shape of today's order list.
         */
        private List<TestTodayOrderData.DataBean.ShopListBean> shopList;

        public List<ResultBean> getResult() {
            return result;
        }

        public List<TestTodayOrderData.DataBean.ShopListBean> getShopList() {
            return shopList;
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
    }
}
