/*
 * Response whose data field holds one order detail bean.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDOrderDetailBean;

public class JDOrderDetailRespBean extends BaseRespBean {
    public JDOrderDetailBean data;
}
