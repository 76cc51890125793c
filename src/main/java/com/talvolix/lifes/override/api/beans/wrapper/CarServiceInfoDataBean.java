/*
 * Carries a service summary as public fields: an int count, a price kept as text, lists of
 * services and payment entries, and a mode string.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.PaymentInfoBean;
import com.talvolix.lifes.override.api.beans.origin.ServicesBean;

import java.util.List;

/**
 * @类描述：洗车服务
 */
public class CarServiceInfoDataBean extends BaseBean{
    public int totalNumber;
    public String totalPrice;
    public List<ServicesBean> services;
    public String payMode;
    public List<PaymentInfoBean> paymentInfo;
}
