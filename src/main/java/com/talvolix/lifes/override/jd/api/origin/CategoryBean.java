package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 京东分类
 * The category list reads name, cat_pic and select; the home special row reads speName, discount
 * and image.
 */
public class CategoryBean extends BaseBean {
    /**
     * 分类或专题 id: a channel's typeId for getPreferGoods, a special's classId for special
     */
    public String id;
    public String name;
    public String cat_pic;

    /**
     * 专题名称
     */
    public String speName;
    /**
     * Text such as "8.5折"; "-" means no discount.
     */
    public String discount;
    public String image;

    /**
     * view 用 是否选中
     */
    public boolean select;
}
