/*
 * Groups a named set of selectable items, each of which tracks its own select flag.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class JDProSelectBean extends BaseBean {
    public String name;
    public List<JDProSelectItemBean> selectList;
}
