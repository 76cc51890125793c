package com.talvolix.lifes.override.api.beans.origin;

/**
 * A home-page entry (banner, advert or function icon): a title and a picture, opened through the
 * page parameters inherited from ParameterBean.
 */
public class AdvertiseArrBean extends ParameterBean {
    public String title;
    //    图片地址
    public String pic;
}
