/*
 * Server answer listing the user's addresses: the code and msg come from BaseRespBean, and data
 * holds one AddressBean per address.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.AddressBean;

import java.util.List;

/**
 * @类描述：用户地址列表
 */
public class AddressListRespBean extends BaseRespBean {
    public List<AddressBean> data;
}
