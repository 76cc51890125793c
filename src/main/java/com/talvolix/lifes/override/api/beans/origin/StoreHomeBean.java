/*
 * Store home data with a follow count, a favourite id, a company name, a logo and a media type. It
 * also holds banner slides, hot goods, business scopes and share info.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.jd.api.origin.ShareBean;

import java.util.List;

/**
 * The banner items are StoreHomeBannerBean, whose own type field uses the same values as this
 * type: 1 for video and 2 for image.
 */
public class StoreHomeBean extends BaseBean {
    //    收藏量
    public String concernNum;
    //    收藏id
    public String favId;
    //    文案关注
    public String writtenWords;
    //    企业名称
    public String companycn;
    //    type    Int    1：视频 2、图片
    public int type;
    //    店铺logo
    public String logo;
    //轮播图
    public List<StoreHomeBannerBean> wheelPlanting;
    //    热卖商品
    public List<StoreGoodsBean> hotGoods;
    //    经营范围
    public List<StoreHomeEnterBean> scopeBus;
    //    分享
    public ShareBean share;
}
