/*
 * Response bean that adds one CarServiceQuickScanDataBean, held in data, to the fields it inherits
 * from BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.CarServiceQuickScanDataBean;

/**
 * @类描述：洗车服务快速扫码
 */
public class CarServiceQuickScanRespBean extends BaseRespBean {
    public CarServiceQuickScanDataBean data;
}
