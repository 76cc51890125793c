/*
 * Notice record with an id, a title, a description and a string read marker.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class NotifyBean extends BaseBean {
    public String nid;
    public String title;
    public String desc;
    // 是否已读 0 未读
    public String num;
}
