/*
 * Holds a class_name with its nested three_info list of store category beans.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class StoreCategoryTwoBean extends BaseBean {
    public String class_name;
    public List<StoreCategoryBean> three_info;
}
