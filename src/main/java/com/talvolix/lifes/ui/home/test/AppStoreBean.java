/*
 * A BaseBean subclass carrying a version string and a params string.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class AppStoreBean extends BaseBean {

    public String version;
    public String params;
}
