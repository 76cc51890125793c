/*
 * Response bean whose data is a plain List of StoreGoodsBean items rather than a wrapper bean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.StoreGoodsBean;

import java.util.List;

/**
 * @类描述：商家抢购商品
 */
public class StoreProRespBean extends BaseRespBean {
    public List<StoreGoodsBean> data;
}
