/*
 * Groups the interfaces of the car-management flow. CarManagerPresenter implements IPresenter,
 * calls an IModule for the HTTP requests and reports back through IView, which Add_Car_Activity
 * implements.
 */
package com.talvolix.lifes.ui.home.car;

import com.talvolix.lifes.entity.CarManagerData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class CarManagerContract {


    interface IView {

        void showProgress();

        void hideProgress();

        void showData(CarManagerData data);

        void plateData(CarManagerData data);

        void showDeleteData(String data);

        void showCar(String data);
        void showInfo(String info);

    }

    interface IModule {

        /**
         * Each module method takes the session values and delivers either the raw response body or
         * an error message to the callback.
         */
        void addCar(String userId, String zzUserID, String token, OnHttpCallBack callBack);

        void postaddCar(String userId, String zzUserID, String token, String plateNumber, OnHttpCallBack callBack);

        void deleteCar(String userId, String zzUserID, String token,int plateId, OnHttpCallBack callBack);

        void showCar(String userId, String zzUserID, String token, OnHttpCallBack callBack);

    }

    interface IPresenter {
        void showCar();
        void addCar();
        void postAddCar(String plateNumber);
        void deleteCar(int plateId);
    }

}
