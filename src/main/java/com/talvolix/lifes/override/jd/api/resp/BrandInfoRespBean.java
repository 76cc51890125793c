/*
 * Response whose data field is a list of brand info entries.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.BrandInfoDataBean;

import java.util.List;

public class BrandInfoRespBean extends BaseRespBean {
    public List<BrandInfoDataBean> data;
}
