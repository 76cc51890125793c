/*
 * Declares the three roles of the order list screen. The view calls the presenter with order
 * types, ids and reasons. The module's methods take the same arguments plus user id, zzUserId and
 * token, and report the reply through OnHttpCallBack. The presenter turns that reply into calls on
 * the view.
 */
package com.talvolix.lifes.ui.mine;

import com.talvolix.lifes.entity.MineOrderData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class MineOrderContract {
    interface MineOredrPresenter {
        void getData(int order_type, int page);

        void getBtnClick(int refund_type, int reason_type, String reason_content, int order_id);

        void againPayClickInfo(int order_id, int payment_id);

        /**
         * Takes no reason fields, so the module sends only the type and order_id for this action.
         */
        void deleteBtnClick(int refund_type, int order_id);
    }

    interface MineOrderModule {

        void getData(String userId, String zzUserId, String token, int order_type, int page, OnHttpCallBack callBack);

        void getBtnClick(String userId, String zzUserId, String token, int refund_type, int reason_type, String reason_content, int order_id, OnHttpCallBack callBack);

        void againPayClickInfo(String userId, String zzUserId, String token, int order_id, int payment_id, OnHttpCallBack callBack);

        void deleteBtnClick(String userId, String zzUserId, String token, int type, int order_id, OnHttpCallBack callBack);

    }

    interface MineOrderView {
        void showData(MineOrderData data);

        void showInfo(String info);

        /**
         * operate is the refund_type of the request, and body is the raw response.
         */
        void showBtnClickInfo(int operate, String body);

        /**
         * In MineOrderPresenter, operate is the payment id, or -1 when the reply code is not 200,
         * 201 or 300.
         */
        void againPayClickInfo(int operate, String body);

        void showProgress();

        void hideProgress();

        void showDeleteClickInfo(String body);
    }
}
