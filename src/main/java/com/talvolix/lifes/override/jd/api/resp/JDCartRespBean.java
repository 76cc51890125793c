/*
 * Response whose data field holds a single cart wrapper bean.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDCartWrapBean;

public class JDCartRespBean extends BaseRespBean {
    public JDCartWrapBean data;
}
