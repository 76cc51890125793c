/*
 * Response bean that adds one ClassListDataBean, held in data, to the fields it inherits from
 * BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.ClassListDataBean;

/**
 * @类描述：分类列表数据
 */
public class ClassListRespBean extends BaseRespBean {
    public ClassListDataBean data;
}
