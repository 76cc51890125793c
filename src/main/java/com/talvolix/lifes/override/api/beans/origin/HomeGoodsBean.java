/*
 * Home section with a title, a subtitle text and its list of CategoryBean entries.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class HomeGoodsBean extends BaseBean {
    public String title;
    public String title_desc;
    public List<CategoryBean> special_class_info;
}
