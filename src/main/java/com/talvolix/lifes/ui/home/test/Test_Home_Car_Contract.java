package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * Groups the view, presenter and model roles of the cards the user has used (cardBagUserUser.php),
 * one list per type.
 */
public class Test_Home_Car_Contract {

    interface TestHomeCarView {
        void showProgress();

        void hideProgress();

        void showInfo(String msg);
    }

    interface TestHomeCarPresenter {
        void getData(int type);
    }

    interface TestHomeCarModule {
        void getData(String userName, String userId, String zzUserID, String token, int type,
                     OnHttpCallBack httpCallBack);
    }
}
