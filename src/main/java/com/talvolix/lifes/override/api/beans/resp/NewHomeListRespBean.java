/*
 * Response bean whose data is a NewHomeListDataBean, which holds one list of SecKillPreListBean
 * items.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.NewHomeListDataBean;

/**
 * @类描述：首页列表
 */
public class NewHomeListRespBean extends BaseRespBean {
    public NewHomeListDataBean data;
}
