package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.origin.ParameterBean;

/**
 * @类描述：推送信息点击跳转传的数据
 */
public class PushLinkDataBean extends ParameterBean {

}
