/*
 * Response whose data field holds the order list bean.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDOrderListBean;

public class JDOrderListRespBean extends BaseRespBean {
    public JDOrderListBean data;
}
