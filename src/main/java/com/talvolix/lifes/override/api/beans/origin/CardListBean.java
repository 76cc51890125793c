/*
 * String-only card record with server and class ids, display texts, a background picture, a
 * haveTimes count and a plate number.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class CardListBean extends BaseBean {
    public String serverId;
    public String description;
    public String backgroundPic;
    /**
     * haveTimes is a string, so any count must be parsed before it is compared.
     */
    public String haveTimes;
    public String smallClassId;
    public String cardName;
    public String cornerContent;
    public String buttonName;
    public String plateNumber;
}
