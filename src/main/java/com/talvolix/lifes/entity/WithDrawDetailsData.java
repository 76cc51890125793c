/*
 * Carries the answer for one withdrawal's details: a code, a message and a DataBean with the
 * amount, bank, account, apply and finish times, state and reason. No field has a setter or
 * constructor, so values arrive only by reflection from the parsed JSON, and screens read them
 * through the getters.
 */
package com.talvolix.lifes.entity;

/**
 * The details of one withdrawal (ClientSide/TakeCashDetail.php).
 */
public class WithDrawDetailsData {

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
         * 元, as text
         */
        private String money;
        private String bank;
        private String account;
        private String applyTime;
        private String finishTime;
        /**
         * 0 等待, 2 成功; any other value 失败, as in the record list.
         */
        private int applystate;
        private String reason;

        public String getMoney() {
            return money;
        }

        public String getBank() {
            return bank;
        }

        public String getAccount() {
            return account;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public int getApplystate() {
            return applystate;
        }

        public String getReason() {
            return reason;
        }
    }
}
