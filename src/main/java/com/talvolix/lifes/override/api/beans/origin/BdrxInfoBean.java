/*
 * String-only data holder for an item with its count, price, market price, picture, title and
 * seckill id.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class BdrxInfoBean extends BaseBean {
    /**
     * Numeric values such as num and price are kept as strings, so callers must parse them before
     * any arithmetic.
     */
    public String num;
    public String business_userid;
    public String marekt_price;
    //    是否推荐 1推荐 0不推荐
    public String recommend_type;
    public String seckill_id;
    public String pic;
    public String id;
    public String price;
    public String title;
}
