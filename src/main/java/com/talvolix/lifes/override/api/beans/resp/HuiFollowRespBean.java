/*
 * Response bean that adds one HuiFollowDataBean, held in data, to the fields it inherits from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.HuiFollowDataBean;

/**
 * @类描述：已关注列表
 */
public class HuiFollowRespBean extends BaseRespBean {
    public HuiFollowDataBean data;
}
