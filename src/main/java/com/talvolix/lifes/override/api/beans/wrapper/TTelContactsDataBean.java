/*
 * Extends BaseRespBean, not BaseBean, and adds one string list.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;

import java.util.List;

public class TTelContactsDataBean extends BaseRespBean {
    public List<String> telList;
}
