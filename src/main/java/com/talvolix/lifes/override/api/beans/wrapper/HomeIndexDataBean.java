/*
 * Collects a count, two strings, three lists and three single objects as public fields on
 * BaseBean, with no logic.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.AdvertiseArrBean;
import com.talvolix.lifes.override.api.beans.origin.BannerArrBean;
import com.talvolix.lifes.override.api.beans.origin.HomeGoodsBean;
import com.talvolix.lifes.override.api.beans.origin.SecPreBean;
import com.talvolix.lifes.override.api.beans.origin.SupermarketBean;

import java.util.List;

/**
 * @类描述：首页
 */
public class HomeIndexDataBean extends BaseBean {

    public int cnt;
    public String tel;
    public String zz_vip;

    /**
     * Uses AdvertiseArrBean, the same element type as advertiseArr.
     */
    public List<AdvertiseArrBean> functionArr;
    public List<AdvertiseArrBean> advertiseArr;
    public List<BannerArrBean> bannerArr;
    /**
     * Single objects despite the Arr suffix, so they are not iterated directly.
     */
    public SecPreBean secPreArr;
    public SupermarketBean supermarketArr;
    public HomeGoodsBean goodsArr;
}
