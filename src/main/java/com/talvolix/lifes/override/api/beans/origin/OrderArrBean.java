/*
 * Option entry that holds an image, a key, a value and a selected flag, and starts out unselected.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class OrderArrBean extends BaseBean {
    public String img;
    public String key;
    public String value;
    public boolean selected;
}
