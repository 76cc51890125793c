/*
 * Car wash result record with an int back_state plus strings for plate parts, weather,
 * recommendation, tips, service ids and a remaining count.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * Only back_state is an int, so tips and remainder are strings that need parsing before any
 * comparison.
 */
public class WashCarInfoBean extends BaseBean {
    //清洗结果，1清洗成功，0失败
    public int back_state;
    //车牌号，大类
    public String plate_number_fistr;
    //    车牌号,正常返回有四个字符几位中文
    public String plate_number_end;
    //    车牌号
    public String plate_number;
    //    当天天气图片
    public String weather_pic;
    //温度
    public String weather;
    //推荐洗车方案
    public String recommend;
    //理由
    public String reasons;
    //    是否显示提示，1显示 0不显示
    public String tips;
    //    服务id
    public String serverId;
    //    二级服务id
    public String serverSmallId;
    //    剩余次数
    public String remainder;
}
