/*
 * Response whose data field holds a general data wrapper bean.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDDataBean;

public class JDRespBean extends BaseRespBean {
    public JDDataBean data;
}
