/*
 * Response bean that adds one SecKillBusinessListDataBean, held in data, to the fields it inherits
 * from BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.SecKillBusinessListDataBean;

/**
 * @类描述：秒杀商家列表
 */
public class SecKillBusinessListRespBean extends BaseRespBean {
    public SecKillBusinessListDataBean data;
}
