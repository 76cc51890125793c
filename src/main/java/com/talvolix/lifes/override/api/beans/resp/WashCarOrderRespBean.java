/*
 * Response bean whose data is a WashCarOrderBean from the origin package, with no wrapper bean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.WashCarOrderBean;

/**
 * @类描述：洗车订单
 */
public class WashCarOrderRespBean extends BaseRespBean {
    public WashCarOrderBean data;
}
