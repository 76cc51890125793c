/*
 * Response bean that declares its own payload types instead of using a wrapper bean. Its data is a
 * nested DataBean whose result list holds ResultBean entries, and each entry exposes its search
 * string through getSearch().
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.base.BaseRespBean;

import java.util.List;

/**
 * @类描述：搜索 (热搜词)
 */
public class SearchRespBean extends BaseRespBean {
    public DataBean data;

    public static class DataBean extends BaseBean {
        //    热搜词列表
        public List<ResultBean> result;

        public static class ResultBean extends BaseBean {
            //    搜索词
            public String search;

            public String getSearch() {
                return search;
            }
        }
    }
}
