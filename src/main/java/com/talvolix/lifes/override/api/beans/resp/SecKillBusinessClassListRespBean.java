/*
 * Response bean that adds one SecKillBusinessClassListDataBean, held in data, to the fields it
 * inherits from BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.SecKillBusinessClassListDataBean;

/**
 * @类描述：秒杀商家分类
 */
public class SecKillBusinessClassListRespBean extends BaseRespBean {
    public SecKillBusinessClassListDataBean data;
}
