package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.origin.ParameterBean;

/**
 * @类描述：消息上报
 */
public class ReportDataBean extends ParameterBean {

}
