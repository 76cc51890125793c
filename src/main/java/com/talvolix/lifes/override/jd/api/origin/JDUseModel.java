package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 优惠券使用方式 of the confirm-order page. No field is read yet.
 */
public class JDUseModel extends BaseBean {
}
