/*
 * Wraps one public list of BusinessInfoBean entries on a BaseBean subclass, with no behavior of
 * its own.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.BusinessInfoBean;

import java.util.List;

/**
 * @类描述：商家列表
 */
public class BusinessListDataBean extends BaseBean{
    public List<BusinessInfoBean> bussiness_info;
}
