package com.talvolix.lifes.entity;

/**
 * Answer of the pack tab (ClientSide/MyNotecase.php): code 200 hands data to the view, 201 is an
 * expired token.
 */
public class HomePack {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The wallet's sums, in yuan as text (e.g. "128.50").
     */
    public static class DataBean {

        /**
         * 账户余额
         */
        private String balance;
        /**
         * 累计收入
         */
        private String totalIncome;
        /**
         * 今日收入
         */
        private String todayIncome;
        /**
         * 提现中
         */
        private String cashing;

        public String getBalance() {
            return balance;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public String getTodayIncome() {
            return todayIncome;
        }

        public String getCashing() {
            return cashing;
        }
    }
}
