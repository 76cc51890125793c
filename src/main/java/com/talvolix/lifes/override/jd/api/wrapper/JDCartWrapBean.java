package com.talvolix.lifes.override.jd.api.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.jd.api.origin.JDCartBean;

import java.util.List;

/**
 * 购物车数据 (/Shopcart/myCart, /Mycart/myCart): the items grouped by shop.
 */
public class JDCartWrapBean extends BaseBean {
    public List<JDCartBean> list;
}
