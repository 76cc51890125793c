/*
 * Response bean that adds a TTelDataBean payload, in data, to the fields inherited from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.TTelDataBean;

/**
 * @类描述：查询余额
 */
public class TTelRespBean extends BaseRespBean {
    public TTelDataBean data;
}
