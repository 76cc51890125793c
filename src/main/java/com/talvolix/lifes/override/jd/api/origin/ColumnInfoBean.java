/*
 * Holds a column_id and column_name pair as public string fields.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class ColumnInfoBean extends BaseBean {
    public String column_id;
    public String column_name;
}
