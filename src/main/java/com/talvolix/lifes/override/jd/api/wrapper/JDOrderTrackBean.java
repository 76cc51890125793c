package com.talvolix.lifes.override.jd.api.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 订单跟踪. No field is read yet.
 */
public class JDOrderTrackBean extends BaseBean {
}
