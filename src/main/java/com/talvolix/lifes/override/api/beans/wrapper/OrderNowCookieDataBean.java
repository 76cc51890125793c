/*
 * Adds a single link string to the fields inherited from ParameterBean.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.origin.ParameterBean;

/**
 * @类描述：点击支付半透明弹出框需要接受的参数
 */
public class OrderNowCookieDataBean extends ParameterBean {
    public String link;
}
