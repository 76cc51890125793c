/*
 * Response whose data field holds the store data wrapper.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.StoreDataBean;

public class StoreRespBean extends BaseRespBean {
    public StoreDataBean data;
}
