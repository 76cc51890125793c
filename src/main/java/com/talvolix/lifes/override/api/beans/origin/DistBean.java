/*
 * Selectable option with a value, an id and a selected flag that is false until set.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class DistBean extends BaseBean {
    public String value;
    public String id;
    public boolean selected;
}
