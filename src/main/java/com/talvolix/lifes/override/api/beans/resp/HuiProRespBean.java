/*
 * Response bean whose data is a HuiProBean from the origin package, with no wrapper bean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.HuiProBean;

/**
 * @类描述：慧商品详情
 */
public class HuiProRespBean extends BaseRespBean {
    public HuiProBean data;
}
