/*
 * Navigation entry that adds a name, a tagging code and an explain text to the inherited picture.
 */
package com.talvolix.lifes.override.api.beans.origin;

public class NavigationArrBean extends CarBannerArrBean {
    public String name;
    //Q1:红包Q2:排队叫号Q3:电影票Q4:余额
    public String tagging;
    public String explain;
}
