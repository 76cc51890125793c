/*
 * Groups cart detail entries under one shop name, with a sum and both an int and a boolean
 * selection field.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class JDCartBean extends BaseBean {

    public String shopName;
    public int sum;
    public int isSelect;
    public boolean select;
    public List<JDCartDetailBean> proList;
}
