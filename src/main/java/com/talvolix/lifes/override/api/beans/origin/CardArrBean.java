package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 洗车卡. haveTimes and tipsNum are text; selected is the row's check state, kept on the client.
 */
public class CardArrBean extends BaseBean {
    //    卡名称
    public String cardName;
    //    距上次洗车天数
    public String tipsNum;
    //    剩余洗车次数
    public String haveTimes;
    //    卡包id
    public String id;
    //    服务id（一级）与二级服务id
    public String serverId;
    public String serverSmallId;
    //    车型id
    public String carClassId;
    public boolean selected;
}
