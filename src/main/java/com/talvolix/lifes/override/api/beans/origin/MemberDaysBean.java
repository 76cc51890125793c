package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 分类页的会员日 (ClassListDataBean.memberDays). No screen reads a key of it yet.
 */
public class MemberDaysBean extends BaseBean {
}
