/*
 * Response bean whose data is a single StoreHomeBean from the origin package.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.StoreHomeBean;

/**
 * @类描述：商家主页
 */
public class StoreHomeRespBean extends BaseRespBean {
    public StoreHomeBean data;
}
