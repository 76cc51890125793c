/*
 * Response bean that adds one PushLinkDataBean, held in data, to the fields it inherits from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.PushLinkDataBean;

/**
 * @类描述：推送信息点击跳转
 */
public class PushLinkRespBean extends BaseRespBean {
    public PushLinkDataBean data;
}
