package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

/**
 * 快速扫码时的洗车门店 (CarServiceQuickScanDataBean.carWashArr): the car it serves and the user's
 * wash cards usable there.
 */
public class CarWashArrBean extends BaseBean {
    //    车牌号（未传车牌时为默认车辆）
    public String plateNumber;
    //    可用的洗车卡
    public List<CardArrBean> cardArr;
}
