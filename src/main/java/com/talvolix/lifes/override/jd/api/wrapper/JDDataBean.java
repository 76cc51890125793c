package com.talvolix.lifes.override.jd.api.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 购物车与搜索历史操作的返回数据. No field is read yet.
 */
public class JDDataBean extends BaseBean {
}
