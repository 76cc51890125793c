/*
 * Supermarket section with title texts, discount texts, a goods list and a more link.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class SupermarketBean extends BaseBean {
    public String title;// 超市列子标题
    public String new_people;// 超市顶部新人标题 1 去除
    //新人金额说明
    public String discounts_past;
    //    普惠金额说明
    public String discounts_all;
    //超市图片数组
    public List<SupermarketGoodsInfoBean> goods_info;
    // 更多链接
    public String more_url;
}
