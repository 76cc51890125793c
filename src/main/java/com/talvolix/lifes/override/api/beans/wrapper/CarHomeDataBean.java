/*
 * Holds lists and single objects as public fields on BaseBean, with no logic, so each stays null
 * until assigned.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.CarBannerArrBean;
import com.talvolix.lifes.override.api.beans.origin.CarServerListBean;
import com.talvolix.lifes.override.api.beans.origin.NavigationArrBean;
import com.talvolix.lifes.override.api.beans.origin.WashCarInfoBean;

import java.util.List;

/**
 * @类描述：洗车主页
 */
public class CarHomeDataBean extends BaseBean{
    public List<CarBannerArrBean> bannerArr;
    public WashCarInfoBean washCarInfo;
    public CarServerListBean serverList;
    public List<NavigationArrBean> navigationArr;
    /**
     * Uses the same CarBannerArrBean type as bannerArr, so both lists share one element shape.
     */
    public List<CarBannerArrBean> advertiseArr;
}
