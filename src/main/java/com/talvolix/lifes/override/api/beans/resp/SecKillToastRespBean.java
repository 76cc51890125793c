/*
 * Response bean whose data is a SecKillToastBean from the origin package, with no wrapper bean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.SecKillToastBean;

/**
 * @类描述：秒杀弹框
 */
public class SecKillToastRespBean extends BaseRespBean {
    public SecKillToastBean data;
}
