/*
 * Response whose data field holds the special bean.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDSpecialBean;

public class JDSpecialRespBean extends BaseRespBean {
    public JDSpecialBean data;
}
