package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 秒杀详情的推荐 (SecKillBusinessDetailDataBean.Recommend). No screen reads a key of it yet.
 */
public class SecKillRecommendBean extends BaseBean {
}
