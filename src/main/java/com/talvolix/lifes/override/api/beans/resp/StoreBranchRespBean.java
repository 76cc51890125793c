/*
 * Response bean whose data is a plain List of StoreBranchSonBean items rather than a wrapper bean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.StoreBranchSonBean;

import java.util.List;

/**
 * @类描述：分店列表
 */
public class StoreBranchRespBean extends BaseRespBean {
    public List<StoreBranchSonBean> data;
}
