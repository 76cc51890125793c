/*
 * Declares the view, module and presenter roles for loading the user's card list:
 * CarServicePresenter implements IPresenter, calls CarServiceModule and reports to an IView.
 */
package com.talvolix.lifes.ui.home.car;

import com.talvolix.lifes.entity.CarServiceData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class CarServiceContract {



    interface IView {

        void showProgress();

        void hideProgress();

        void showData(CarServiceData data);
        void showInfo(String info);
    }

    interface IModule {
        void getMyCar(String userId, String zzUserID, String token, OnHttpCallBack callBack);
    }

    interface IPresenter {
         void getMycar();

    }

}
