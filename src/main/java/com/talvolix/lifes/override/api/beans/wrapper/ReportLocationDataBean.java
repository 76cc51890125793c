/*
 * Holds a long timestamp and an int on_off value on BaseBean, with no logic.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * @类描述：获取位置上报配置参数
 */
public class ReportLocationDataBean extends BaseBean {
    public long time_stamp;
    public int on_off;
}
