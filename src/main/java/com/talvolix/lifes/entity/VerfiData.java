package com.talvolix.lifes.entity;

/**
 * Answer of the car-wash verification check. A null result means verification may go on with the
 * returned values; any other result is a message for the user.
 */
public class VerfiData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String result;
        private int buy_num;
        private int carClassId;
        private int bussinessId;
        private String plateNumber;
        private String shopsname;

        public String getResult() {
            return result;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public int getCarClassId() {
            return carClassId;
        }

        public int getBussinessId() {
            return bussinessId;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getShopsname() {
            return shopsname;
        }
    }
}
