/*
 * Holds the remaining seconds as an int, together with a list of notice strings to show.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class SecKillToastBean extends BaseBean {
    //    剩余时间
    public int second;
    //    通知数组
    public List<String> data;
}
