package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * @类描述：一条收藏（商家）
 */
public class CollectBean extends BaseBean {
    /**
     * 收藏的 id, what delCollectData takes
     */
    public String id;
    public String name;
    public String pic;
    public String address;
    /**
     * 距离, as text with its unit (e.g. "1.2km")
     */
    public String distance;
}
