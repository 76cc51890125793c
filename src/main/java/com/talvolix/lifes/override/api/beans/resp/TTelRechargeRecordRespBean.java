/*
 * Response bean that adds one TTelRechargeRecordDataBean, held in data, to the fields it inherits
 * from BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.TTelRechargeRecordDataBean;

/**
 * @类描述：充值记录
 */
public class TTelRechargeRecordRespBean extends BaseRespBean {
    public TTelRechargeRecordDataBean data;
}
