package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

/**
 * One shop's share of an order: its goods list plus the shop's contact details and remarks.
 */
public class HuiOrderShopInfoBean extends BaseBean {
    //商品信息数组
    public List<HuiOrderGoodsInfoBean> goods_info;
    //店铺id
    public String shop_id;
    //   店铺名称
    public String shop_name;
    //    订单备注
    public String shop_remarks;
    //联系电话
    public String shop_tel;
}
