/*
 * Answer to adding an address: BaseRespBean's code and msg, plus the new address as an
 * AddressNewBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.AddressNewBean;

/**
 * @类描述：新增地址的结果
 */
public class AddressRespBean extends BaseRespBean {
    public AddressNewBean data;
}
