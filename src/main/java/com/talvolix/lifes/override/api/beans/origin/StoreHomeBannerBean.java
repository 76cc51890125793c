/*
 * Banner slide with an id, an int type and an image or a video string.
 */
package com.talvolix.lifes.override.api.beans.origin;

public class StoreHomeBannerBean extends ParameterBean {
    public String id;
    public int type;
    //    type    Int    1：视频 2、图片
    public String image;
    public String video;

}
