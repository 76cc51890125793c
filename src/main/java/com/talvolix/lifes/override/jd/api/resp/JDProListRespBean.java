/*
 * Response whose data field holds a product list bean.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.origin.JDProListBean;

public class JDProListRespBean extends BaseRespBean {
        public JDProListBean data;
}
