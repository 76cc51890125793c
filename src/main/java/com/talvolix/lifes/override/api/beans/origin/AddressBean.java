package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 用户收货地址。The keys are the ones the address add/update endpoints take, so an entry read from
 * the list can be sent back as it is. default_status is 1 for the default address.
 */
public class AddressBean extends BaseBean {
    //    地址id
    public String id;
    //    收件人
    public String fullname;
    //    手机号
    public String mobile;
    //    省市区，显示在详细地址前
    public String address_city;
    //    详细地址
    public String address;
    public String province_id;
    public String city_id;
    public String district_id;
    public String province_name;
    public String city_name;
    public String district_name;
    //    是否默认地址 1是 0否
    public int default_status;
}
