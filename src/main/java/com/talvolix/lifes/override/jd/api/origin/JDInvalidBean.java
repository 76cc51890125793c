package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 失效商品 of the confirm-order page. No field is read yet.
 */
public class JDInvalidBean extends BaseBean {
}
