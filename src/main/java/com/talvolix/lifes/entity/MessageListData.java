/*
 * Holds the reply of the message list request: code and msg, then a DataBean that wraps
 * MessageBean rows, each giving id, title, content and time as text.
 */
package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Answer of the message list. code 200 is success, 201 an expired token.
 */
public class MessageListData {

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
         * Has no initializer, so it stays null until it is filled; check it before iterating.
         */
        private List<MessageBean> list;

        public List<MessageBean> getList() {
            return list;
        }

        /**
         * One message; addtime is text such as "2026-12-16 09:30".
         */
        public static class MessageBean {

            private String id;
            private String title;
            private String content;
            /**
             * This is text and not a date type. To sort or compare, parse it with a pattern such
             * as yyyy-MM-dd HH:mm, because plain string order holds only while every value keeps
             * that fixed width.
             */
            private String addtime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
