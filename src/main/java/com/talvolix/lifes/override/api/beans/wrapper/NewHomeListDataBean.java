package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.SecKillPreListBean;

import java.util.List;

/**
 * @类描述：首页列表的一页：附近的优惠商品
 */
public class NewHomeListDataBean extends BaseBean {
    //    空或缺省表示没有更多
    public List<SecKillPreListBean> list;
}
