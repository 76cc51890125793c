/*
 * Carries an int plus article, shop and class lists as public fields on BaseBean, with no logic.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.HuiArticleBean;
import com.talvolix.lifes.override.api.beans.origin.HuiCityClassBean;
import com.talvolix.lifes.override.api.beans.origin.HuiShopBean;

import java.util.List;

/**
 * @类描述：慧达人首页
 */
public class HuiCityDataBean extends BaseBean {
    public int return_res;
    public List<HuiArticleBean> article_list;
    /**
     * host_list and trace_list both hold HuiShopBean, so one list adapter can render either.
     */
    public List<HuiShopBean> host_list;
    public List<HuiCityClassBean> class_info;
    public List<HuiShopBean> trace_list;
}
