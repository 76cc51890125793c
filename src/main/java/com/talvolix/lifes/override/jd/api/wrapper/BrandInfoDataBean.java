/*
 * Holds one brand option for a brand filter list. Gson fills brandId and brandName from the
 * brand_id and brand_name keys, while selected has no SerializedName and keeps the tapped state on
 * the client.
 */
package com.talvolix.lifes.override.jd.api.wrapper;

import com.google.gson.annotations.SerializedName;
import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 品牌筛选
 */
public class BrandInfoDataBean extends BaseBean {

    @SerializedName("brand_id")
    public String brandId;

    @SerializedName("brand_name")
    public String brandName;

    /**
     * view 用 是否点击了
     */
    public boolean selected;

}
