package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * The "data" payload of a push or deep link. type 0 opens the page in data, type 1 fetches the
 * push content by pushCode, type 2 plays the pay sound when sound is 1.
 */
public class PushBean extends BaseBean {
    //    0 路由 1 获取推送数据 2 播放声音
    public int type;
    //    跳转参数
    public ParameterBean data;
    //    推送码
    public String pushCode;
    //    是否播放声音 1播放
    public int sound;
}
