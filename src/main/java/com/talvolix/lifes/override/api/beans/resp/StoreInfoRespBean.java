/*
 * Response bean whose data is a single StoreInfoBean from the origin package.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.StoreInfoBean;

/**
 * @类描述：商家信息
 */
public class StoreInfoRespBean extends BaseRespBean {
    public StoreInfoBean data;
}
