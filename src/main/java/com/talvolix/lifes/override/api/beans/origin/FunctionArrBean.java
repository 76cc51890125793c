package com.talvolix.lifes.override.api.beans.origin;

/**
 * 分类页的功能入口 (ClassListDataBean.functionArr): the same title, picture and page parameters as the
 * home page's function entries, which are AdvertiseArrBean.
 */
public class FunctionArrBean extends AdvertiseArrBean {
}
