package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

/**
 * 规格组: the group name (e.g. 颜色) and its values.
 */
public class GuigeBean extends BaseBean {
    public String name;
    public List<GuigeDetailBean> val;
}
