/*
 * Declares the view, presenter and module of the withdrawal detail screen; the presenter takes
 * only the record id, and the module also takes the user ids and token.
 */
package com.talvolix.lifes.ui.pack;

import com.talvolix.lifes.entity.WithDrawDetailsData;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * 一笔提现的详情（ClientSide/TakeCashDetail.php）。
 */
public class WithDrawDetailsConstract {

    interface WithDrawDetailsModule {
        void getDetails(String userId, String zzUserID, String token, int Id, OnHttpCallBack callBack);
    }

    interface WithDrawDetailsPresenter {
        void getDetails(int id);
    }

    interface WithDrawDetailsView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showData(WithDrawDetailsData.DataBean data);
    }
}
