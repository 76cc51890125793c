/*
 * Response bean whose data is a single ShopOrderBean from the origin package.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.ShopOrderBean;

/**
 * @类描述：点餐商铺列表
 */
public class ShopOrderRespBean extends BaseRespBean {
    public ShopOrderBean data;
}
