package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Answer of the card bag list: 200 is success, 201 an expired token; data holds the user's cards.
 */
public class MineCardData {

    private int code;
    private String msg;
    private List<CardBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CardBean> getData() {
        return data;
    }

    /**
     * One card of the bag. type 1 is a 立减金, 2 a 红包 (both received with is_receive 0 → 1), 3 a
     * service card, which is bound to one car.
     */
    public static class CardBean {

        private int id;
        private int type;
        private String title;
        /**
         * 面额, text such as "20"
         */
        private String money;
        /**
         * 使用条件, e.g. "满100元可用"
         */
        private String condition;
        private String shopsname;
        private String end_time;
        private int is_receive;
        /**
         * The bound car's plate; empty while a service card is unbound.
         */
        private String car_number;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getCondition() {
            return condition;
        }

        public String getShopsname() {
            return shopsname;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getIs_receive() {
            return is_receive;
        }

        public String getCar_number() {
            return car_number;
        }
    }
}
