/*
 * Wraps one public list of OSecKillPreListBean entries on a BaseBean subclass, with no behavior.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.OSecKillPreListBean;

import java.util.List;

public class OSecKillPreListDataBean extends BaseBean {
    public List<OSecKillPreListBean> SeckillPreList;
}
