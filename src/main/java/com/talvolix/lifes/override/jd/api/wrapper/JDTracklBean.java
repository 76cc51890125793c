package com.talvolix.lifes.override.jd.api.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

/**
 * 物流跟踪 (/Jdgoodsorderform/tailAfterGoodsOrder, OrderLogistiInfo.php): the carrier and the steps,
 * newest first.
 */
public class JDTracklBean extends BaseBean {
    public String orderNum;
    public String carrier;
    public String waybillNo;
    public List<TrackBean> trackList;

    public static class TrackBean extends BaseBean {
        public String content;
        public String msgTime;
    }
}
