/*
 * Wraps one list of SecKillPreListBean, a type separate from the OSecKillPreListBean used by
 * OSecKillPreListDataBean.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.SecKillPreListBean;

import java.util.List;

/**
 * @类描述：青菜量
 */
public class SecKillBusinessListDataBean extends BaseBean {
    public List<SecKillPreListBean> SeckillPreList;
}
