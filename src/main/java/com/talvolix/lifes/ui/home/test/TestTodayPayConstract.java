package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.entity.SearchData;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * Groups the view, presenter and model roles of the pay-bill list (shops where the bill is paid in
 * the app). The rows have the shape of the search's shop rows, so the list is read as SearchData.
 */
public class TestTodayPayConstract {

    interface TodayPayView {
        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void showPayData(SearchData data);
    }

    interface TodayPayPresenter {
        /**
         * type is the shop class (0 for all), order_class the sort order and distance the range.
         */
        void getPayData(int type, String order_class, String distance);
    }

    interface TodayPayMoudle {
        void getPayData(String userId, String zuserId, String tocken, int type, String order_class,
                        String distance, OnHttpCallBack callBack);
    }
}
