/*
 * Holds a code, a msg and a DataBean whose fields mix a result text, a plate number, a shop name,
 * two quantity-style fields and several integer ids. Each field is private with a plain getter and
 * setter, so nothing is checked here and every int field reads 0 until set.
 */
package com.talvolix.lifes.entity;

public class CarVerifData {

    private int code;
    private String msg;
    /**
     * Null until setData runs; getData never creates one.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type, built on its own and attached through setData.
     */
    public static class DataBean {

        private String result;
        /**
         * buy_num is an int while quan_num below is a String, so they cannot be combined
         * arithmetically without converting quan_num.
         */
        private int buy_num;
        private String  quan_num;
        private String plateNumber;
        /**
         * The five int ids from here down default to 0 when never set, so a 0 may mean the id was
         * never filled in.
         */
        private int bussinessId;
        private int serverId;
        private int washCardInfoId;
        private int smallClassId;
        private int carClassId;
        /**
         * Shares its name with BillData.DataBean.ShopsBean.shopsname, but the two classes are
         * unrelated types.
         */
        private String shopsname;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public int getBussinessId() {
            return bussinessId;
        }

        public void setBussinessId(int bussinessId) {
            this.bussinessId = bussinessId;
        }

        public int getServerId() {
            return serverId;
        }

        public void setServerId(int serverId) {
            this.serverId = serverId;
        }

        public int getWashCardInfoId() {
            return washCardInfoId;
        }

        public void setWashCardInfoId(int washCardInfoId) {
            this.washCardInfoId = washCardInfoId;
        }

        public int getSmallClassId() {
            return smallClassId;
        }

        public void setSmallClassId(int smallClassId) {
            this.smallClassId = smallClassId;
        }

        public int getCarClassId() {
            return carClassId;
        }

        public void setCarClassId(int carClassId) {
            this.carClassId = carClassId;
        }

        public String getShopsname() {
            return shopsname;
        }

        public void setShopsname(String shopsname) {
            this.shopsname = shopsname;
        }
    }
}
