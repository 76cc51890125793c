/*
 * Response bean that adds a ReportDataBean payload, in data, to the fields inherited from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.ReportDataBean;

/**
 * @类描述：消息上报
 */
public class ReportRespBean extends BaseRespBean {
    public ReportDataBean data;
}
