/*
 * Menu entry that pairs a name with a drawable resource id, which starts at the default image.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.R;

public class StoreMoreBean extends ParameterBean {
    public int resId = R.mipmap.default_image;
    public String name;

    public StoreMoreBean() {
    }

    public StoreMoreBean(String name, int resId) {
        // Runs the no-argument constructor first and then overwrites resId, so the default image
        // stays only when the object is built without arguments.
        this();
        this.name = name;
        this.resId = resId;
    }
}
