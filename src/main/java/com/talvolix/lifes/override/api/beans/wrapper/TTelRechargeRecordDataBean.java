/*
 * Holds five strings, times and phone numbers among them, plus a list of RecordBean entries, as
 * public fields on BaseBean.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.RecordBean;

import java.util.List;

/**
 * @类描述：充值记录
 */
public class TTelRechargeRecordDataBean extends BaseBean {
    public String count_time;
    public String last_time;
    public String user_phone;
    public String service_phone;
    public String call_time;
    public List<RecordBean> record;
}
