/*
 * Response whose data field is a list of goods info beans, not a wrapper.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.origin.GoodsInfoBean;

import java.util.List;

public class StoreSearchRespBean extends BaseRespBean {
    public List<GoodsInfoBean> data;
}
