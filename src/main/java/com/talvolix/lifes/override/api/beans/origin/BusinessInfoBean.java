package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 商家列表项 (BusinessListDataBean.bussiness_info). No screen reads a key of it yet.
 */
public class BusinessInfoBean extends BaseBean {
}
