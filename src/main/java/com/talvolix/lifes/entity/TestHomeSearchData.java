package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Answer of the home search: the hot words (type 2) or the shops found for a keyword (type 1),
 * in the shapes of the shop search (SearchData), with the user's VIP state. 200 is success, 201
 * an expired token.
 */
public class TestHomeSearchData {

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

        private List<SearchData.DataBean.ResultBean> result;
        private List<SearchData.DataBean.BussinessBean> bussiness;
        /**
         * Text holding a number; above 0 means the user is a VIP (尊享).
         */
        private String zz_vip;

        public List<SearchData.DataBean.ResultBean> getResult() {
            return result;
        }

        public List<SearchData.DataBean.BussinessBean> getBussiness() {
            return bussiness;
        }

        public String getZz_vip() {
            return zz_vip;
        }
    }
}
