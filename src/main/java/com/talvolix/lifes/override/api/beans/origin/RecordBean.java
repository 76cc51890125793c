package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 充值记录项 (TTelRechargeRecordDataBean.record). No screen reads a key of it yet.
 */
public class RecordBean extends BaseBean {
}
