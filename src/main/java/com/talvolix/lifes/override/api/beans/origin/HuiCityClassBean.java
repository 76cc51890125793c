/*
 * Pairs a class name with its class id, both kept as strings.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class HuiCityClassBean extends BaseBean {
    public String class_name;
    public String class_id;
}
