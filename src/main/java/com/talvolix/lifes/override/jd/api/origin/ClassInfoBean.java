/*
 * Holds a class_id and class_name pair as public string fields.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class ClassInfoBean extends BaseBean {
    public String class_id;
    public String class_name;
}
