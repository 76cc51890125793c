package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.entity.HomePack;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * @Package: com.talvolix.lifes.ui.home.test
 * @ClassName: PackConstract
 */

public class PackConstract {

    interface IPackModule {
        void getPackData(String userId, String zzUserID, String token, OnHttpCallBack httpCallBack);
    }

    interface IPackPresenter {
        void getPackData();
    }

    /**
     * Unlike the card bag view, this view receives a parsed HomePack.DataBean instead of the raw
     * JSON string.
     */
    interface IPackView {
        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void showData(HomePack.DataBean data);
    }
}
