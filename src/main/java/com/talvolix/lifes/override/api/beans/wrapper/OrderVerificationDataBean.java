/*
 * Adds one int field to BaseBean and has no behavior.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * @类描述：验证订单数据
 */
public class OrderVerificationDataBean extends BaseBean {
    public int PsReturn;
}
