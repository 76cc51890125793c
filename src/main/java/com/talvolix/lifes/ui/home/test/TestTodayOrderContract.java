package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.entity.TestTodayOrderData;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * Groups the view, presenter and model roles of today's order-food list: category tabs and the
 * shops, filtered by class, nearness and popularity.
 */
public class TestTodayOrderContract {

    interface TestTodayOrderView {
        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void showData(TestTodayOrderData data);
    }

    interface TestTodayOrderPresenter {
        /**
         * The filter values go to the server as given; the session ids come from the application.
         */
        void getData(String type, String around, String popularity);
    }

    interface TestTodayOrderModule {
        void getData(String type, String around, String popularity, String userId,
                     String zUserId, String token, OnHttpCallBack callBack);
    }
}
