/*
 * Response whose data field holds a JDTracklBean, which is distinct from the order track bean.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDTracklBean;

public class JDTrackRespBean extends BaseRespBean {
    public JDTracklBean data;
}
