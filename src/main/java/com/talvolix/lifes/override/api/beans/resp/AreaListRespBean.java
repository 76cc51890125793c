/*
 * Answer holding the province, city and district tree for the address picker, as AreaBean entries.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.AreaBean;

import java.util.List;

/**
 * @类描述：省市区三级数据
 */
public class AreaListRespBean extends BaseRespBean {
    public List<AreaBean> data;
}
