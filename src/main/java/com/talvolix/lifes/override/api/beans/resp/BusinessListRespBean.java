/*
 * Answer for the shop list: data is a BusinessListDataBean, beside the code and msg from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.BusinessListDataBean;

/**
 * @类描述：商家列表
 */
public class BusinessListRespBean extends BaseRespBean {
    public BusinessListDataBean data;
}
