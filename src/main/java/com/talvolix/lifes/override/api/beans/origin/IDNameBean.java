/*
 * Base selectable item with a string id, a name and a selected flag that is false until set.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class IDNameBean extends BaseBean {
    public String id;
    public String name;
    public boolean selected;
}
