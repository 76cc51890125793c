package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.NavigationArrBean;

import java.util.List;

/**
 * @类描述：首页顶部：用户的导航条（红包、排队叫号、电影票、余额）
 */
public class NewHomeTopDataBean extends BaseBean {
    //    导航条，每项带名称、说明和跳转页面
    public List<NavigationArrBean> navigationArr;
}
