/*
 * Holds a type string and an endTime stored as a long.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class JDProSkillBean extends BaseBean {
    public String type;
    public long endTime;
}
