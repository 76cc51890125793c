/*
 * Holds one start_time string on BaseBean, with no parsing.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * @类描述：TTel时间
 */
public class TTelDataBean extends BaseBean {
    public String start_time;
}
