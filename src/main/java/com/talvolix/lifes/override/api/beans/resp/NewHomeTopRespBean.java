/*
 * Response bean whose data is a NewHomeTopDataBean, which holds the navigationArr list of
 * NavigationArrBean items.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.NewHomeTopDataBean;

/**
 * @类描述：首页顶部
 */
public class NewHomeTopRespBean extends BaseRespBean {
    public NewHomeTopDataBean data;
}
