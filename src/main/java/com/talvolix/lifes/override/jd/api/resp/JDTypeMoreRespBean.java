/*
 * Response whose data field holds the type-more bean.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDTypeMoreBean;

public class JDTypeMoreRespBean extends BaseRespBean {
    public JDTypeMoreBean data;
}
