/*
 * Response bean that adds one TTelPicDataBean, held in data, to the fields it inherits from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.TTelPicDataBean;

/**
 * @类描述：轮播图跟帮助连接
 */
public class TTelPicRespBean extends BaseRespBean {
    public TTelPicDataBean data;
}
