/*
 * Pairs a list of AdvertiseArrBean entries with a list of CardListBean entries as public fields on
 * BaseBean, with no logic.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.AdvertiseArrBean;
import com.talvolix.lifes.override.api.beans.origin.CardListBean;

import java.util.List;

/**
 * @类描述：办卡
 */
public class CarCardDataBean extends BaseBean{
    public List<AdvertiseArrBean> bannerArr;
    public List<CardListBean> cardList;
}
