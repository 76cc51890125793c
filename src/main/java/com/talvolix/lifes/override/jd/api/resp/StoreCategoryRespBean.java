/*
 * Response whose data field holds the store category data wrapper.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.StoreCategoryDataBean;

public class StoreCategoryRespBean extends BaseRespBean {
    public StoreCategoryDataBean data;
}
