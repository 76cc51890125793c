package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 店铺三级分类: a tap lists the shop's goods of this class.
 */
public class StoreCategoryBean extends BaseBean {
    public String class_id;
    public String class_name;
}
