/*
 * One selectable entry: id and name strings plus a select flag that starts false.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class JDProSelectItemBean extends BaseBean {
    public String id;
    public String name;

    public boolean select;

    public JDProSelectItemBean() {

    }
}
