package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 洗车服务的一项 (WashCarListBean.dataList). No screen reads a key of it yet.
 */
public class CarDataListBean extends BaseBean {
}
