/*
 * Holds the reply for one ledger entry: code and msg, then a single DataBean of text fields that
 * its getters return unchanged.
 */
package com.talvolix.lifes.entity;

/**
 * The details of one income or expense entry (ClientSide/BudgetDetail.php).
 */
public class IncomeData {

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
         * Every field is kept as unparsed text. Because money carries its own sign, new
         * BigDecimal("-12.50") yields -12.50 with no separate direction flag.
         */
        private String title;
        private String from;
        /**
         * 元, as text, signed
         */
        private String money;
        private String date;
        private String orderNum;
        private String remark;

        public String getTitle() {
            return title;
        }

        public String getFrom() {
            return from;
        }

        public String getMoney() {
            return money;
        }

        public String getDate() {
            return date;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getRemark() {
            return remark;
        }
    }
}
