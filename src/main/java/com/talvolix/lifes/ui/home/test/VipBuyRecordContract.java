package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.entity.VipBuyRecordData;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * Groups the view, presenter and model roles of the VIP card purchase history.
 */
public class VipBuyRecordContract {

    interface VipBuyRecordView {
        void showProgreess();

        void hideProgress();

        void showInfo(String msg);

        void showData(VipBuyRecordData data);
    }

    interface VipBuyRecordPresenter {
        void getData();
    }

    interface VipBuyRecordModule {
        void getData(String userId, String zzUserId, String tocken, OnHttpCallBack callBack);
    }
}
