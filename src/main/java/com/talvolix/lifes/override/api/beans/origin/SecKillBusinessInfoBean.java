/*
 * Shop record with a name, a logo, a numeric distance, a longitude, an address and one nested
 * SecKillInfoBean.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class SecKillBusinessInfoBean extends BaseBean {
    //店铺名称
    public String companycn;
    //店铺图标
    public String shops_logo;
    /**
     * This is the only numeric field here, so an unset distance stays 0.0.
     */
    public double distance;
    //店铺经度
    public String longitude;
    //店铺地址
    public String address;
    //秒杀信息数组
    public SecKillInfoBean seckillInfo;
}
