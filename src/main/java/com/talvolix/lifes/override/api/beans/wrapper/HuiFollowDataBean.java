/*
 * Holds an article list and a shop list, with the same field names and element types as the
 * matching fields of HuiCityDataBean.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.HuiArticleBean;
import com.talvolix.lifes.override.api.beans.origin.HuiShopBean;

import java.util.List;

/**
 * @类描述：已关注列表
 */
public class HuiFollowDataBean extends BaseBean {
    public List<HuiArticleBean> article_list;
    public List<HuiShopBean> trace_list;
}
