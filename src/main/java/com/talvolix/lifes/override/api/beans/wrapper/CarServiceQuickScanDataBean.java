/*
 * Bundles a title, one BusinessInfoNBean, one CarWashArrBean and a list of RollBean entries as
 * public fields on BaseBean, with no behavior.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.BusinessInfoNBean;
import com.talvolix.lifes.override.api.beans.origin.CarWashArrBean;
import com.talvolix.lifes.override.api.beans.origin.RollBean;

import java.util.List;

/**
 * @类描述：洗车服务快速扫码
 */
public class CarServiceQuickScanDataBean extends BaseBean{
    public String title;
    public BusinessInfoNBean buessInfo;
    public CarWashArrBean carWashArr;//洗车门店
    public List<RollBean> advertiseArr;
}
