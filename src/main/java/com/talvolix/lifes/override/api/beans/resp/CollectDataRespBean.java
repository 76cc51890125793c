package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.CollectDataBean;

/**
 * @类描述：收藏列表与删除收藏
 * The delete answer carries no data; the list answer holds one page of favourites.
 */
public class CollectDataRespBean extends BaseRespBean {
    public CollectDataBean data;
}
