/*
 * Adds one mobile string to BaseBean, with no behavior.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * @类描述:话费激活
 */
public class TTelCardActivationDataBean extends BaseBean {
    public String mobile;
}
