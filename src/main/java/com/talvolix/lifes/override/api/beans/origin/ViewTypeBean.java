/*
 * Wraps any object together with an immutable int item type and a mutable isOne flag.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class ViewTypeBean extends BaseBean {
    public final Object obj;
    public final int itemType;
    public boolean isOne;

    public ViewTypeBean(Object obj) {
        // Uses -1 as the item type when none is given.
        this(-1, obj);
    }

    public ViewTypeBean(int itemType, Object obj) {
        this.itemType = itemType;
        this.obj = obj;
    }

    public ViewTypeBean(int itemType, Object obj, boolean isOne) {
        // Delegates first, so both final fields are set before isOne is assigned.
        this(itemType, obj);
        this.isOne = isOne;
    }
}
