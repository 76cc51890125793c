/*
 * Carries strings for a message, share data and links, an int issell, one info object each for the
 * offer and the business, and a recommendation list, all as public fields on BaseBean.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.SecKillBusinessInfoBean;
import com.talvolix.lifes.override.api.beans.origin.SecKillInfoBean;
import com.talvolix.lifes.override.api.beans.origin.SecKillRecommendBean;

import java.util.List;

/**
 * @类描述：青菜商家秒杀详情
 */
public class SecKillBusinessDetailDataBean extends BaseBean {
    public String msg;
    /**
     * An int rather than a boolean, so checks compare it against specific numbers.
     */
    public int issell;
    public String shareContent;
    public String shareUrl;
    public String shareIcon;
    public String shareTitle;
    public String cardBagUrl;
    public SecKillInfoBean seckillInfo;
    public SecKillBusinessInfoBean businessInfo;
    public List<SecKillRecommendBean> Recommend;
    public String seckillPic;
}
