package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

/**
 * 有效商品：one shop's part of the order being confirmed. Amounts are in cents, as text.
 */
public class EffectiveBean extends BaseBean {
    public String shopName;
    public String totalMoney;
    public String vipTotalMoney;
    /**
     * 配送说明; may hold a literal "\n" for a line break.
     */
    public String sendStr;
    public String totalNum;
    public List<ProListBean> proList;

    /**
     * 买家留言, written by the order screen, not by the server.
     */
    public String remarks;
}
