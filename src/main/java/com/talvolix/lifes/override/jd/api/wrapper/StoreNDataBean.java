/*
 * Wraps the out-of-stock goods reply, with Gson mapping the goods_info array onto goodsInfos as a
 * list of the shared GoodsInfoBean type.
 */
package com.talvolix.lifes.override.jd.api.wrapper;

import com.google.gson.annotations.SerializedName;
import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.jd.api.origin.GoodsInfoBean;

import java.util.List;

/**
 * 无货商品
 */
public class StoreNDataBean extends BaseBean {

    @SerializedName("goods_info")
    public List<GoodsInfoBean> goodsInfos;

}
