/*
 * Response bean whose data is typed as OSecKillPreListDataBean, not a search-specific wrapper
 * bean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.OSecKillPreListDataBean;

/**
 * @类描述：搜索秒杀商家列表
 */
public class SecKillBusinessSearchRespBean extends BaseRespBean {
    public OSecKillPreListDataBean data;
}
