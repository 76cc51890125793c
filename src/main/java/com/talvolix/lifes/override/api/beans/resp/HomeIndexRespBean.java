/*
 * Response bean that adds one HomeIndexDataBean, held in data, to the fields it inherits from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.HomeIndexDataBean;

/**
 * @类描述：首页
 */
public class HomeIndexRespBean extends BaseRespBean {
    public HomeIndexDataBean data;
}
