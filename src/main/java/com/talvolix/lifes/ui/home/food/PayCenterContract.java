/*
 * Declares the payment-center roles: the presenter loads order data for a group, business and
 * skecillId, then places an order; the module performs both requests with the user's IDs and
 * token, and the view receives parsed data, messages, or the raw order reply through showPayInfo.
 */
package com.talvolix.lifes.ui.home.food;

import com.talvolix.lifes.entity.PayCenterData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class PayCenterContract {
    interface PayCenterView {
        void showProgress();

        void hideProgress();

        void showData(PayCenterData payCenterData);

        void showInfo(String info);
        void showPayInfo(String payInfo);
    }

    interface PayCenterPresenter {
        void getData(String groupId,String busId,String skecillId);

        void getPayOrder(final int seckill_id, final String payment_id, final String use_balance,
                             final int num, final String pay_money, final String card_id, double lijianMoney);
    }

    interface PayCenterModule {
        void getData(String userId,String zzUserID,String token,String groupId,String busId,String skecillId,OnHttpCallBack callBack);

        void getPayOrder(String userId,String zzUserID,String token, int seckill_id, String payment_id, String use_balance,
                             int num, String pay_money, String card_id, double lijianMoney,OnHttpCallBack callBack);
    }
}
