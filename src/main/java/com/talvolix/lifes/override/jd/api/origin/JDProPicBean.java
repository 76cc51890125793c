/*
 * Holds one product image URL with its integer type code.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class JDProPicBean extends BaseBean {
    //1 banner图 2 详情图
    public int type;
    public String img_url;
}
