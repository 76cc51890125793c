/*
 * Response whose data field holds one full product detail bean.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.origin.JDProBean;

public class JDProRespBean extends BaseRespBean {
    public JDProBean data;
}
