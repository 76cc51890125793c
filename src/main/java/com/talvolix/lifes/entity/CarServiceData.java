/*
 * Holds one reply of the car service card request as plain data: the outer code and msg, then a
 * DataBean that wraps the list of CardBean rows. Nothing here parses or checks a value, and each
 * getter returns its field as it is, so a caller must handle a null data or a null cardList
 * itself.
 */
package com.talvolix.lifes.entity;

import java.util.List;

/**
 * Answer of the car service request: the user's service cards (卡包). code 200 is success, 201 an
 * expired token.
 */
public class CarServiceData {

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
        private List<CardBean> cardList;

        public List<CardBean> getCardList() {
            return cardList;
        }

        /**
         * One card. type: "1" 洗车卡 (used at a car-wash shop), "2" 次卡 (times written off by a
         * shop), "3" 免费券, "4" 实物券, "5" 礼包. Ids and counts are text.
         */
        public static class CardBean {

            private String id;
            /**
             * type is a String, so match the card kinds with equals("1") and not with ==.
             */
            private String type;
            private String cardName;
            private String serverId;
            private String serverSmallId;
            private String carClassId;
            private String plateNumber;
            /**
             * This count is held as text, so it must be parsed before any arithmetic:
             * Integer.parseInt("3") gives 3, and a non-numeric value throws NumberFormatException.
             */
            private String haveTimes;
            private String endTime;
            private String businessId;
            private String description;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getCardName() {
                return cardName;
            }

            public String getServerId() {
                return serverId;
            }

            public String getServerSmallId() {
                return serverSmallId;
            }

            public String getCarClassId() {
                return carClassId;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public String getHaveTimes() {
                return haveTimes;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getBusinessId() {
                return businessId;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
