/*
 * Response bean that adds one TTelContactsDataBean, held in data, to the fields it inherits from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.TTelContactsDataBean;

/**
 * @类描述：通讯录查话费
 */
public class TTelContactsRespBean extends BaseRespBean {
    public TTelContactsDataBean data;
}
