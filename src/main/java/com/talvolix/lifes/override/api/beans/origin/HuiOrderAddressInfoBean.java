package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 订单的收件信息 (HuiOrderDataBean.addres_info), with the keys of a user address; empty for an
 * order taken in the shop.
 */
public class HuiOrderAddressInfoBean extends BaseBean {
    //    收件人
    public String fullname;
    //    手机号
    public String mobile;
    //    详细地址（含省市区）
    public String address;
}
