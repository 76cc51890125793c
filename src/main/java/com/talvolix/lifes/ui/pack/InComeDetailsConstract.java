/*
 * Declares the view, presenter and module of the paged income and expense list; the presenter
 * takes only type and page, and the module also takes the user ids and token.
 */
package com.talvolix.lifes.ui.pack;

import com.talvolix.lifes.entity.IncomeDetailsData;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * 收支明细列表（ClientSide/Budget.php，按类型分页）。
 */
public class InComeDetailsConstract {

    interface InComeDetailsModule {
        void getIncomeDetailsData(String userId, String zzUserID, String token, int type, int page, OnHttpCallBack callBack);
    }

    interface InComeDetailsPresenter {
        /**
         * The list screen calls this with type 1 or 2; page 1 is the first page.
         */
        void getIncomeDetailsData(int type, int page);
    }

    interface InComeDetailsView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        /**
         * One page of entries; page is the page that was asked for.
         */
        void showData(IncomeDetailsData data, int page);
    }
}
