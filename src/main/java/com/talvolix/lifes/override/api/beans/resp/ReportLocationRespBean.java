/*
 * Response bean that adds one ReportLocationDataBean, held in data, to the fields it inherits from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.ReportLocationDataBean;

/**
 * @类描述：位置上报配置参数
 */
public class ReportLocationRespBean extends BaseRespBean {
    public ReportLocationDataBean data;
}
