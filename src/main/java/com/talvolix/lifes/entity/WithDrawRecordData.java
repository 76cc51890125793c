/*
 * Carries the user's withdrawal list: a code and a DataBean whose cash list holds one CashBean per
 * withdrawal, with id, title, date, amount and state. Unlike the details answer it keeps no msg,
 * so only the code tells how the request went. No field has a setter, so values arrive by
 * reflection from the parsed JSON.
 */
package com.talvolix.lifes.entity;

import java.util.List;

/**
 * The user's withdrawal records.
 */
public class WithDrawRecordData {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null, not empty, when the key is absent, so check it before iterating.
         */
        private List<CashBean> cash;

        public List<CashBean> getCash() {
            return cash;
        }

        /**
         * One withdrawal.
         */
        public static class CashBean {

            private int id;
            private String title;
            private String date;
            /**
             * 元, as text
             */
            private String money;
            /**
             * 0 等待, 2 成功; any other value 失败.
             */
            private int applystate;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getMoney() {
                return money;
            }

            public int getApplystate() {
                return applystate;
            }
        }
    }
}
