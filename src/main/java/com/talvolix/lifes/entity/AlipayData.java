package com.talvolix.lifes.entity;

/**
 * Payment order handed over by the web page. An Alipay order carries its order string in
 * data.aliparam; a WeChat order has no aliparam, which is how the pages tell the two apart.
 */
public class AlipayData {

    private AliDataBean data;

    public AliDataBean getData() {
        return data;
    }

    public static class AliDataBean {

        /**
         * Alipay order string; null for a WeChat order.
         */
        public String aliparam;

        public String getAliparam() {
            return aliparam;
        }
    }
}
