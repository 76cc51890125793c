package com.talvolix.lifes.ui.home.food;

import com.talvolix.lifes.entity.GoodFoodData;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * Groups the view, presenter and model interfaces of the daily food deals list (DaySkecill.php).
 * They are package-private, so implementations live in this package.
 */
public class GoodFoodContract {

    interface GoodFoodView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showData(GoodFoodData data);
    }

    interface GoodFoodPresenter {
        /**
         * classId picks the category tab; "0" is all.
         */
        void getFoodData(String classId);
    }

    interface GoodFoodModule {
        void getFoodData(String classId, String userId, String zzUserID, String token, OnHttpCallBack callBack);
    }
}
