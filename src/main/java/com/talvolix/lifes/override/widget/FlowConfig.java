/*
 * Holds one AutoLayout tag's text, text colour, background resource and selection flag. id stays
 * -1 until the layout assigns a generated view id.
 */
package com.talvolix.lifes.override.widget;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class FlowConfig extends BaseBean {
    public int     id         = -1;
    public int     color;
    public boolean selected;
    public String  content;
    public int     background;

    public FlowConfig(int color, String content, int background) {
        this.color = color;
        this.content = content;
        this.background = background;
    }
}
