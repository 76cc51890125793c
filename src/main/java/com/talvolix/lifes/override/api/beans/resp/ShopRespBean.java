/*
 * Response bean whose data is a single ShopBean from the origin package.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.ShopBean;

/**
 * @类描述：买单商铺列表
 */
public class ShopRespBean extends BaseRespBean {
    public ShopBean data;
}
