package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Answer of the food deals search: the hot words (type 2) or the deals found for a keyword
 * (type 1), in the row shape of the deals list. 200 is success, 201 an expired token.
 */
public class GoodFoodSearchData {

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
        private List<GoodFoodData.DataBean.SkecillBean> skecill;

        public List<SearchData.DataBean.ResultBean> getResult() {
            return result;
        }

        public List<GoodFoodData.DataBean.SkecillBean> getSkecill() {
            return skecill;
        }
    }
}
