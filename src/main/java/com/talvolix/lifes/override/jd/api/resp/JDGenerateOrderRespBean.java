package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.base.BaseRespBean;

/**
 * Answer of generateOrder: the order made (or the one asked to be paid) and what the chosen pay
 * channel needs.
 */
public class JDGenerateOrderRespBean extends BaseRespBean {
    public DataBean data;

    public static class DataBean extends BaseBean {
        public String orderNum;
        /**
         * 应付金额, yuan text
         */
        public String payMoney;
        /**
         * 支付宝订单串, handed to PayUtils as it is
         */
        public String aliparam;
        /**
         * 微信支付参数: the JSON text PayUtils reads its "data" from
         */
        public String wxparam;
    }
}
