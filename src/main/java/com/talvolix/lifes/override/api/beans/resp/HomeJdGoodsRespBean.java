/*
 * Response bean that adds one HomeJdGoodsDataBean, held in data, to the fields it inherits from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.HomeJdGoodsDataBean;

/**
 * @类描述：首页京东商品
 */
public class HomeJdGoodsRespBean extends BaseRespBean {
    public HomeJdGoodsDataBean data;
}
