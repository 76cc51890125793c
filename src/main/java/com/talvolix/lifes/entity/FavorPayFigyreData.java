/*
 * Groups five money values, all kept as Strings in private fields with a plain getter and setter
 * each, so nothing is parsed, summed or checked here.
 */
package com.talvolix.lifes.entity;

public class FavorPayFigyreData {

    private  String mSumMoney;
    private  String mDeduBalance;
    private  String mYhMoney;
    private  String maxMoney;
    private  String resMoney;

    /**
     * Accessors for the m-prefixed fields keep a lowercase m after get and set, as in getmSumMoney
     * and setmYhMoney.
     */
    public String getmSumMoney() {
        return mSumMoney;
    }

    public void setmSumMoney(String mSumMoney) {
        this.mSumMoney = mSumMoney;
    }

    public String getmYhMoney() {
        return mYhMoney;
    }

    public void setmYhMoney(String mYhMoney) {
        this.mYhMoney = mYhMoney;
    }

    public String getmDeduBalance() {
        return mDeduBalance;
    }

    public void setmDeduBalance(String mDeduBalance) {
        this.mDeduBalance = mDeduBalance;
    }

    public String getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
    }

    public String getResMoney() {
        return resMoney;
    }

    public void setResMoney(String resMoney) {
        this.resMoney = resMoney;
    }
}
