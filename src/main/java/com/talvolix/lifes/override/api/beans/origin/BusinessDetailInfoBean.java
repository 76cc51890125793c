package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 商家详情信息 (BusinessDetailDataBean.business_info). No screen reads a key of it yet.
 */
public class BusinessDetailInfoBean extends BaseBean {
}
