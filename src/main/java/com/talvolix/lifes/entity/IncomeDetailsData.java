package com.talvolix.lifes.entity;

import java.util.List;

/**
 * One page of the user's income and expense entries (ClientSide/Budget.php).
 */
public class IncomeDetailsData {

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
         * Null or empty when the page holds no entry.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One entry: what it was, where it came from, amount in yuan (as text, signed) and date.
         */
        public static class ListBean {

            private int id;
            private String title;
            private String from;
            private String money;
            private String date;

            public int getId() {
                return id;
            }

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
        }
    }
}
