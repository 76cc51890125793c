/*
 * Pairs a name with a num, both stored as strings.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class JDGiftBean extends BaseBean {
    public String name;
    public String num;
}
