/*
 * Response bean that adds one OrderNowCookieDataBean, held in data, to the fields it inherits from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.OrderNowCookieDataBean;

/**
 * @类描述：点击支付半透明弹出框需要接受的参数
 */
public class OrderNowCookieRespBean extends BaseRespBean {
    public OrderNowCookieDataBean data;
}
