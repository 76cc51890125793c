/*
 * Response bean that adds one SecKillBusinessDetailDataBean, held in data, to the fields it
 * inherits from BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.SecKillBusinessDetailDataBean;

/**
 * @类描述：商家秒杀详情
 */
public class SecKillBusinessDetailRespBean extends BaseRespBean {
    public SecKillBusinessDetailDataBean data;
}
