package com.talvolix.lifes.override.jd.api.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.jd.api.origin.CategoryBean;
import com.talvolix.lifes.override.jd.api.origin.JDBean;

import java.util.List;

/**
 * 京东首页数据 (/Jdhome/index): the channel tabs, the special entries and the promise strip.
 */
public class JDHomeBean extends BaseBean {

    /**
     * 频道: id, name, cat_pic; each channel's goods come from getPreferGoods with its id
     */
    public List<CategoryBean> category;

    /**
     * 专题活动: id, speName, discount, image; a tap opens the special page at that id
     */
    public List<CategoryBean> special;

    /**
     * 服务承诺条, one row each
     */
    public List<JDBean> promise;
}
