/*
 * Extends ParameterBean rather than BaseBean, adding an int type and plain string fields for
 * title, description, link, icon and share details.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.origin.ParameterBean;

/**
 * @类描述：平台币
 */
public class MoneyDataBean extends ParameterBean {
    public int type;
    public String title;
    public String descript;
    public String link_title;
    public String share_icon;
    public String share_title;
    public String share_url;
    public String share_describe;
    public String link;
    public String icon;
}
