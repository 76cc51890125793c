package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDCancelBean;

/**
 * Answer of cancelReason, deleteOrder and orderPay; data holds the cancel reasons (send_info)
 * when the server sends them.
 */
public class JDCancelRespBean extends BaseRespBean {
    public JDCancelBean data;
}
