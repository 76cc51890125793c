/*
 * Response bean whose data is a plain List of NotifyBean items rather than a wrapper bean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.NotifyBean;

import java.util.List;

/**
 * @类描述：主页轮播通知
 */
public class NotifyRespBean extends BaseRespBean {
    public List<NotifyBean> data;
}
