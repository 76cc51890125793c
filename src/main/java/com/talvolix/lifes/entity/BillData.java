/*
 * Holds a result made of a numeric code, a message and a nested DataBean. DataBean carries two
 * savings values kept as text, a month number and a list of per-shop ShopsBean rows. Every field
 * is private and reached only through its getter and setter. Nothing is computed or checked here,
 * so the text amounts stay exactly as given.
 */
package com.talvolix.lifes.entity;

import java.util.List;

public class BillData {

    /**
     * Stays 0 until setCode runs, so an unset code cannot be told apart from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called; a chain such as getData().getShops() has to check both levels
     * for null.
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
     * Static nested type, so it can be created without a BillData instance and attached through
     * setData.
     */
    public static class DataBean {

        /**
         * totalSave and compareSave are Strings, so no numeric rounding or validation happens when
         * they are set.
         */
        private String totalSave;
        private String compareSave;
        /**
         * An int, while ShopsBean.month is a String, so comparing the two needs a conversion on
         * one side.
         */
        private int currentMonth;
        private List<ShopsBean> shops;

        public String getTotalSave() {
            return totalSave;
        }

        public void setTotalSave(String totalSave) {
            this.totalSave = totalSave;
        }

        public String getCompareSave() {
            return compareSave;
        }

        public void setCompareSave(String compareSave) {
            this.compareSave = compareSave;
        }

        public int getCurrentMonth() {
            return currentMonth;
        }

        public void setCurrentMonth(int currentMonth) {
            this.currentMonth = currentMonth;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * DataBean.
         */
        public List<ShopsBean> getShops() {
            return shops;
        }

        public void setShops(List<ShopsBean> shops) {
            this.shops = shops;
        }

        /**
         * One entry of the shops list; every field is a String except state.
         */
        public static class ShopsBean {

            private String month;
            private String chengjiao_price;
            private String save_money;
            private String shopsname;
            private String monthConsume;
            /**
             * Defaults to false when never set.
             */
            private boolean state;
            private String monthSave;
            private String cj_time;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getCj_time() {
                return cj_time;
            }

            public void setCj_time(String cj_time) {
                this.cj_time = cj_time;
            }

            public String getChengjiao_price() {
                return chengjiao_price;
            }

            public void setChengjiao_price(String chengjiao_price) {
                this.chengjiao_price = chengjiao_price;
            }

            public String getSave_money() {
                return save_money;
            }

            public void setSave_money(String save_money) {
                this.save_money = save_money;
            }

            public String getShopsname() {
                return shopsname;
            }

            public void setShopsname(String shopsname) {
                this.shopsname = shopsname;
            }

            public String getMonthSave() {
                return monthSave;
            }

            public void setMonthSave(String monthSave) {
                this.monthSave = monthSave;
            }

            public String getMonthConsume() {
                return monthConsume;
            }

            public void setMonthConsume(String monthConsume) {
                this.monthConsume = monthConsume;
            }

            /**
             * The boolean getter uses the is prefix, so the property it exposes is named state.
             */
            public boolean isState() {
                return state;
            }

            public void setState(boolean state) {
                this.state = state;
            }
        }
    }
}
