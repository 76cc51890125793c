/*
 * Declares the view, presenter and module of the single-entry detail screen; the presenter
 * receives type and id, and the module also receives the user ids and token.
 */
package com.talvolix.lifes.ui.pack;

import com.talvolix.lifes.entity.IncomeData;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * 一条收支的详情（ClientSide/BudgetDetail.php）。
 */
public class IncomeDataConstract {

    interface IncomeDataModule {
        void getDetails(String userId, String zzUserID, String token, int type, int id, OnHttpCallBack callBack);
    }

    interface IncomeDataPresenter {
        void getDetails(int type, int id);
    }

    interface IncomeDataView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showData(IncomeData.DataBean data);
    }
}
