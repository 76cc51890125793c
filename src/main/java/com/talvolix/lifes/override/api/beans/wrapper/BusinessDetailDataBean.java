/*
 * Carries a detail payload as public fields on a BaseBean subclass, with no methods, so each list
 * or object stays null until something assigns it.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.BdrxInfoBean;
import com.talvolix.lifes.override.api.beans.origin.BusinessBean;
import com.talvolix.lifes.override.api.beans.origin.BusinessDetailInfoBean;
import com.talvolix.lifes.override.api.beans.origin.SetInfoBean;

import java.util.List;

/**
 * @类描述：商家详情
 */
public class BusinessDetailDataBean extends BaseBean {
    public List<BusinessDetailInfoBean> business_info;
    public SetInfoBean set_info;
    public List<BdrxInfoBean> bdrx_info;
    /**
     * Same element type as bdrx_info above.
     */
    public List<BdrxInfoBean> qtms_info;
    public List<String> jianjie_info;
    public List<BusinessBean> business;
}
