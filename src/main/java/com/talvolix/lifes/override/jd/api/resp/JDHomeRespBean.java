/*
 * Response whose data field holds the home page bean.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDHomeBean;

public class JDHomeRespBean extends BaseRespBean {
    public JDHomeBean data;
}
