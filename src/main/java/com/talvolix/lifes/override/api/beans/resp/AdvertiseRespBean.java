/*
 * Answer holding one advert, such as a lottery link, whose page and params come from
 * ParameterBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.AdvertiseArrBean;

/**
 * @类描述：抽奖链接等单条广告
 */
public class AdvertiseRespBean extends BaseRespBean {
    public AdvertiseArrBean data;
}
