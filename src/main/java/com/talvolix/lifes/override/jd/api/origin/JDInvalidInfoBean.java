/*
 * Keeps only a name and a picture string per entry.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 无效商品信息
 */
public class JDInvalidInfoBean extends BaseBean {
    public String name;
    public String pic;
}
