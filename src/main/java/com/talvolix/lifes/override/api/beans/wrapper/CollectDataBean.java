package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.CollectBean;

import java.util.List;

/**
 * @类描述：收藏列表的一页
 */
public class CollectDataBean extends BaseBean {
    /**
     * Null or empty past the last page.
     */
    public List<CollectBean> list;
}
