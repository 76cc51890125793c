/*
 * Loads the card list. It shows progress, calls CarServiceModule with session values from
 * HuiApplication and parses the reply with Gson into CarServiceData. Code 200 goes to showData and
 * 201 to the fixed "token过期" message, while other codes end with only the progress hidden.
 */
package com.talvolix.lifes.ui.home.car;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.CarServiceData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class CarServicePresenter implements CarServiceContract.IPresenter {


    public CarServiceContract.IView iView;
    public CarServiceContract.IModule iModule;

    public CarServicePresenter(CarServiceContract.IView iView) {
        this.iView = iView;
        iModule = new CarServiceModule();
    }


    @Override
    public void getMycar() {
        iView.showProgress();
        iModule.getMyCar(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String json) {
                        // Progress is hidden before parsing, on every successful reply whatever
                        // its code.
                        iView.hideProgress();
                        Gson gson = new Gson();
                        CarServiceData data = gson.fromJson(json, CarServiceData.class);
                        if (data.getCode() == 200) {
                            iView.showData(data);
                        }else if(data.getCode() == 201){
                            iView.hideProgress();
                            iView.showInfo("token过期");
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // A network failure shows the module's fixed message after hiding
                        // progress.
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }
}
