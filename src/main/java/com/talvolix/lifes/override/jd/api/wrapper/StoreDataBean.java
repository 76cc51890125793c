package com.talvolix.lifes.override.jd.api.wrapper;

import com.google.gson.annotations.SerializedName;
import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.jd.api.origin.ClassInfoBean;
import com.talvolix.lifes.override.jd.api.origin.ColumnInfoBean;
import com.talvolix.lifes.override.jd.api.origin.GoodsInfoBean;

import java.util.List;

/**
 * 店铺首页 (/huishopindex/index): the shop's column, its class tabs and one page of its goods.
 */
public class StoreDataBean extends BaseBean {

    /**
     * 店铺栏目; the first is the one the shop's goods belong to
     */
    public List<ColumnInfoBean> column_info;

    /**
     * 首页分类页签
     */
    public List<ClassInfoBean> class_info;

    @SerializedName("goods_info")
    public List<GoodsInfoBean> goodsInfos;
}
