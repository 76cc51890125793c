package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.origin.JDProSkuBean;

import java.util.List;

/**
 * 首页优选商品: data is one page of SKUs, the rows of JDProHomeAdapter.
 */
public class JDHomeProRespBean extends BaseRespBean {
    public List<JDProSkuBean> data;
}
