package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Answer of the plate screens: the picker lists when adding a car, the result when a plate is
 * sent.
 */
public class CarManagerData {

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
         * "success" when the plate was added.
         */
        private String result;
        /**
         * 省份简称 (京, 沪, ...), for the plate picker
         */
        private List<String> province;
        /**
         * 字母, for the plate picker
         */
        private List<String> alpha;

        public String getResult() {
            return result;
        }

        public List<String> getProvince() {
            return province;
        }

        public List<String> getAlpha() {
            return alpha;
        }
    }
}
