package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 商家详情里的商家条目 (BusinessDetailDataBean.business). No screen reads a key of it yet.
 */
public class BusinessBean extends BaseBean {
}
