package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 分店. followNum and distance are display text and may be empty.
 */
public class StoreBranchSonBean extends BaseBean {
    //    分店名称
    public String store_name;
    //    分店地址
    public String address;
    //    营业状态
    public String buStatus;
    //    关注人数
    public String followNum;
    //    距离
    public String distance;
    //    店铺logo
    public String shops_logo;
}
