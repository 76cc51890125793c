/*
 * Response bean that adds one TTelCardActivationDataBean, held in data, to the fields it inherits
 * from BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.TTelCardActivationDataBean;

/**
 * @类描述：话费激活
 */
public class TTelCardActivationRespBean extends BaseRespBean {
    public TTelCardActivationDataBean data;
}
