package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.origin.GoodsInfoBean;

import java.util.List;

/**
 * 店铺商品 (/HuiShopIndex/classShopInfo): data is one page of goods, as StoreThreeFragment lists
 * them.
 */
public class StoreThreeRespBean extends BaseRespBean {
    public List<GoodsInfoBean> data;
}
