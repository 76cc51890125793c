/*
 * Extends BaseRespBean with a BannerBean list in pic1 and a single string in pic2.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.BannerBean;

import java.util.List;

/**
 * @类描述：轮播图跟帮助连接
 */
public class TTelPicDataBean extends BaseRespBean {
    public String pic2;
    public List<BannerBean> pic1;
}
