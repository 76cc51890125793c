/*
 * Response whose data field carries the confirm-order data wrapper.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDConfirmOrderDataBean;

public class JDConfirmOrderRespBean extends BaseRespBean {
    public JDConfirmOrderDataBean data;
}
