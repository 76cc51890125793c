/*
 * Declares the view, presenter and module of the withdrawal record list; neither the presenter nor
 * the module takes a page, and the view receives the whole parsed reply rather than only its data.
 */
package com.talvolix.lifes.ui.pack;

import com.talvolix.lifes.entity.WithDrawRecordData;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * 提现记录（ClientSide/TakeCash.php）。
 */
public class WithDrawRecordConstract {

    interface WithDrawRecordModule {
        void getRecord(String userId, String zzUserID, String token, OnHttpCallBack callBack);
    }

    interface WithDrawRecordPresenter {
        void getRecord();
    }

    interface WithDrawRecordView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showData(WithDrawRecordData data);
    }
}
