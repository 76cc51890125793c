/*
 * ParameterBean subclass that adds one image URL string for a banner entry.
 */
package com.talvolix.lifes.override.api.beans.origin;

public class BannerBean extends ParameterBean{
    public String imgUrl;
}
