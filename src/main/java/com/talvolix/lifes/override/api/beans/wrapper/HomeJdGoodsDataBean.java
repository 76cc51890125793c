/*
 * Wraps one public list of JdSpecGoodsInfoBean entries on a BaseBean subclass, with no behavior of
 * its own.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.JdSpecGoodsInfoBean;

import java.util.List;

/**
 * @类描述：京东商品
 */
public class HomeJdGoodsDataBean extends BaseBean {
    public List<JdSpecGoodsInfoBean> goods_info;
}
