/*
 * City entry with a code and a name.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.google.gson.annotations.SerializedName;
import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class VCityBean extends BaseBean {
    public String code;
    /**
     * Gson fills this field from the ctname key, so the JSON key and the Java name differ.
     */
    @SerializedName("ctname")
    public String name;
}
