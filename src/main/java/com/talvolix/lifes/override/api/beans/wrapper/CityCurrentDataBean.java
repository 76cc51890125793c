/*
 * Maps a payload through Gson, where two annotated fields take other JSON keys and the rest match
 * their field names.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.google.gson.annotations.SerializedName;
import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.VCityBean;

import java.util.List;

/**
 * @类描述：省份细节信息
 */
public class CityCurrentDataBean extends BaseBean {

    /**
     * Renaming this field is safe for Gson, but changing the annotation string is not.
     */
    @SerializedName("upcode")
    public String upCode;
    public String vcTitle;
    public String title;
    public String code;
    public String pic;
    public String name;
    public String file;
    @SerializedName("vCity")
    public List<VCityBean> cityBeans;
}
