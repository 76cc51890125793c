/*
 * Groups the home screen contracts. The module returns the raw response through OnHttpCallBack,
 * and the view receives an already parsed HomeData.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.entity.HomeData;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * @Package: com.talvolix.lifes.ui.home.test
 * @ClassName: TestHomeContract
 */

public class TestHomeContract {
    interface TestHomePresenter {
        void getData();
    }

    interface TestHomeModule {
        void getData(String userName, String userId, String zzUserID, String token, OnHttpCallBack httpCallBack);
    }

    /**
     * Only the view interface is public, so classes outside this package can implement it.
     */
    public interface TestHomeView {
        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void showData(HomeData data);
    }
}
