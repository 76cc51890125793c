package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

/**
 * 京东商品列表 page (/Jdgoods/getAllGoods). The list is paged twice over: page counts the shop's own
 * pages, and lastSku with jdPage say where the JD part goes on; both are sent back for the next page.
 */
public class JDProListBean extends BaseBean {
    public List<JDProBean> goodsList;
    public String lastSku;
    public int jdPage;
    /**
     * 1 when no page follows this one
     */
    public int isEnd;
}
