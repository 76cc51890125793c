package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 可用月卡 (discountCard). Same keys and types as FavorPayData.DataBean.DiscountCard, which the same
 * JSON fills; the range bounds are strings, so parse them before comparing.
 */
public class MonthCarBean extends BaseBean {
    //    月卡id
    public int id;
    public int card_type;
    public String name;
    public String cardTyle;
    public String cardMoney;
    public String range_start;
    public String range_end;
}
