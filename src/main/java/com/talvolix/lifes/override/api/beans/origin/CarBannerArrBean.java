/*
 * ParameterBean subclass that adds a single picture string, and NavigationArrBean builds on it.
 */
package com.talvolix.lifes.override.api.beans.origin;

public class CarBannerArrBean extends ParameterBean {
    public String pic;
}
