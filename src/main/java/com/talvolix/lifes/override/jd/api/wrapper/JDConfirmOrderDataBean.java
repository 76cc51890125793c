/*
 * Holds everything an order confirmation screen shows: address, money totals kept as raw strings,
 * payment options, card info, invalid goods, VIP totals, coupon data and a settlement breakdown.
 * It only carries fields, so nothing here parses, checks or adds up the amounts.
 */
package com.talvolix.lifes.override.jd.api.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.PaymentInfoBean;
import com.talvolix.lifes.override.jd.api.origin.AddressBean;
import com.talvolix.lifes.override.jd.api.origin.EffectiveBean;
import com.talvolix.lifes.override.jd.api.origin.JDCardInfoBean;
import com.talvolix.lifes.override.jd.api.origin.JDInvalidBean;
import com.talvolix.lifes.override.jd.api.origin.JDInvalidInfoBean;
import com.talvolix.lifes.override.jd.api.origin.JDUseModel;

import java.util.LinkedHashMap;
import java.util.List;

public class JDConfirmOrderDataBean extends BaseBean {

    public AddressBean address;
    public String notificationJson;
    public String isAddUse;
    public String isVip;
    public String proAllMoney;
    public String payMode;
    public String totalMoney;
    public String sendMoney;
    public JDInvalidInfoBean invalidInfo;
    public List<PaymentInfoBean> paymentInfo;

    /**
     * 卡片
     */
    public JDCardInfoBean cardInfo;

    /**
     * 失效商品
     */
    public List<JDInvalidBean> invalidList;

    public String sheng;

    /**
     * VIP 价格
     */
    public String vipTotalMoney;
    public String vipProAllMoney;

    /**
     * A LinkedHashMap keeps the keys in the order Gson reads them from the JSON object, so
     * iterating it gives the settlement rows in the order the server sent them.
     */
    public LinkedHashMap<String, String> jiesuanDetail;


    /**
     * 优惠券
     */
    public String isSel;
    public List<EffectiveBean> effective;
    public List<JDUseModel> useModel;


}
