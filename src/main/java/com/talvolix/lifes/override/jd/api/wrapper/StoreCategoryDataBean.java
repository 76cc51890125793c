package com.talvolix.lifes.override.jd.api.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.jd.api.origin.StoreCategoryTwoBean;

import java.util.List;

/**
 * 店铺全部分类 (/huishopindex/shopAllClass): second-level classes, each with its third level.
 */
public class StoreCategoryDataBean extends BaseBean {
    public List<StoreCategoryTwoBean> class_info;
}
