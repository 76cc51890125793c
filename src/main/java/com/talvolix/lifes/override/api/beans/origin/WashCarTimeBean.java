/*
 * Time slot with int booking flags and counts, a time text, select and open flags, and nested
 * sub-slots of the same type, which together form a tree.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class WashCarTimeBean extends BaseBean {
    //当前天是否可以选择 0等于当前时间 1明天以此推
    public int status;
    //当前时间段是否可以预约,1为可预约，0为不可预约
    public int is_reserve;
    //总可预约次数,时间为0时
    public int sum_status;
    //总可预约次数,时间段非0时
    public int user_sum;
    //已完成次数
    public int user_csum;
    //时间，格式：8 10，8开始10结束
    public String time;
    public boolean select;
    public boolean open;
    /**
     * Nested slots reuse this class, so code that walks them must stop where this list is null.
     */
    public List<WashCarTimeBean> sub_time;
}
