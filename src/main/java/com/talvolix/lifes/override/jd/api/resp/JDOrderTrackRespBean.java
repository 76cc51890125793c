/*
 * Response whose data field holds the order track bean.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDOrderTrackBean;

public class JDOrderTrackRespBean extends BaseRespBean {
    public JDOrderTrackBean data;
}
