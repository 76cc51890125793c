package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 商家详情的设置信息 (BusinessDetailDataBean.set_info). No screen reads a key of it yet.
 */
public class SetInfoBean extends BaseBean {
}
