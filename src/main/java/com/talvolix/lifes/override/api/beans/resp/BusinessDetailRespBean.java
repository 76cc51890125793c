/*
 * Answer for a shop's detail page: data wraps the detail parts in a BusinessDetailDataBean, beside
 * the inherited code.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.BusinessDetailDataBean;

/**
 * @类描述：商家详情
 */
public class BusinessDetailRespBean extends BaseRespBean {
    public BusinessDetailDataBean data;
}
