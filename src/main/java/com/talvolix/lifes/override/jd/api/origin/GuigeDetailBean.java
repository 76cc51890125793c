/*
 * Describes one guige option: the skuIds it maps to, its name and image, plus select and usable
 * flags.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class GuigeDetailBean extends BaseBean {

    public List<String> skuIds;
    public String guigeName;

    public boolean select;
    public boolean usable;
    public String img;
}
