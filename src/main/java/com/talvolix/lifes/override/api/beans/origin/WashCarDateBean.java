/*
 * One bookable date with a day offset string and the list of time slots for that date.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class WashCarDateBean extends BaseBean {
    //    日期不同时可能有时间段，页面显示“灰色时间段”，不可选中
    public String date;
    //    用于判断是否为,当前日期状态0是等于当前时间，1，右移一位，依次推
    public String day;
    //    当前日期小时列表
    public List<WashCarTimeBean> timeInterval;
}
