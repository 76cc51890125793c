package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.StoreNDataBean;

/**
 * 店铺分类商品 (/huishopindex/indexSwitcherClass): data wraps the goods list.
 */
public class StoreNRespBean extends BaseRespBean {
    public StoreNDataBean data;
}
