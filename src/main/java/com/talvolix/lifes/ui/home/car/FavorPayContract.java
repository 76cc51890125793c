/*
 * Defines the three roles of the favor-pay flow. The presenter takes amounts and IDs from the
 * view. The module adds the user ID, the secondary user ID and the token, then performs the
 * request. The view shows parsed data, progress, messages and the raw payment reply. The nested
 * interfaces are package-private, so only this package can implement or call them.
 */
package com.talvolix.lifes.ui.home.car;

import com.talvolix.lifes.entity.FavorPayData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class FavorPayContract {
    interface FavorPayPresenter {
        void getData(int Is_dicount, int zhifu,int busId);

        void toPay(double sum_money, double out_money, int coupon_id, double coupon_money, double use_balance, double pay_price, int business_userid, int buy_store_id, int discount_type, double discount, int payment_id, String cardId, double aloneMoney);

        void toPay4Speed(String sum_money, String use_balance, String pay_price, int business_userid, int buy_store_id, int payment_id, String cardId, String aloneMoney, String proList);
    }

    interface FavorPayModule {
        void getData(String userId, String zzUserID, String token, int busId, int Is_dicount, int zhifu, OnHttpCallBack callBack);

        void toPay(String userId, String zzUserID, String token, double sum_money, double out_money, int coupon_id, double coupon_money, double use_balance, double pay_price, int business_userid, int buy_store_id, int discount_type, double discount, int payment_id, String cardId, double aloneMoney, OnHttpCallBack callBack);

        void toPay4Speed(String userId, String zzUserID, String token, String sum_money, String use_balance, String pay_price, int business_userid, int buy_store_id, int payment_id, String cardId, String aloneMoney, String proList, OnHttpCallBack callBack);
    }

    /**
     * showPayInfo receives the payment reply as unparsed text, whereas showData receives an
     * already parsed FavorPayData.
     */
    interface FavorPayView {
        void showData(FavorPayData data);

        void showProgress();

        void hideProgress();

        void showInfo(String s);

        void showPayInfo(String s);
    }
}
