package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.StoreInfoBean;

/**
 * 店铺信息 (/huishopindex/shopTinyBrief). Not the same class as
 * override.api.beans.resp.StoreInfoRespBean, which answers ShopInfo.php.
 */
public class StoreInfoRespBean extends BaseRespBean {
    public StoreInfoBean data;
}
