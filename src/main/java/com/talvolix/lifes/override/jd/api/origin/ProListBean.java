/*
 * Describes one listed product line, with prices, ddlj and num kept as strings, plus a gift list
 * and an untyped enclofList.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class ProListBean extends BaseBean {
    public String buId;
    public String name;
    public String cartId;
    public String pic;
    public String params;
    public String price;
    public String originalPrice;
    public String ddlj;
    public String num;
    /**
     * The wildcard element type means readers can only treat entries as Object.
     */
    public List<?> enclofList;
    public List<JDGiftBean> gilifList;
    public String goodsId;
    public String channelId;
    public String proId;
    public String remark;
    public String vipPrice;
    public String vipDdlj;
    public String noReason;

}
