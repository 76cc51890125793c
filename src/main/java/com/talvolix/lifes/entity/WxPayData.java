package com.talvolix.lifes.entity;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat payment order handed over by the web page: the order id at the top level and the
 * WeChat pay request under "data" (read on its own by PayUtils as WXDataBean).
 */
public class WxPayData {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    /**
     * The fields of a WeChat PayReq, under WeChat's own key names.
     */
    public static class WXDataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword, hence the field name. Empty means "Sign=WXPay".
         */
        @SerializedName("package")
        public String packageX;
        private String noncestr;
        /**
         * Text, whether the server sends a number or a string.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
