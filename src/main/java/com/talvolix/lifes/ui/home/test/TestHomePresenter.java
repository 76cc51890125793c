/*
 * Fetches the home data through TestHomeModule and passes the outcome to the view. Each call reads
 * the session values from the application at that moment. The progress is shown before the request
 * and hidden first in both callbacks. The answer is parsed with Gson and sent to showData or
 * showInfo according to its code.
 */
package com.talvolix.lifes.ui.home.test;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.HomeData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

/**
 * Presenter of the nearby shops (Index.php). The session values are read from the application on
 * each call.
 */
public class TestHomePresenter implements TestHomeContract.TestHomePresenter {

    public TestHomeContract.TestHomeView iView;
    public TestHomeContract.TestHomeModule iModule;

    public TestHomePresenter(TestHomeContract.TestHomeView iView) {
        this.iView = iView;
        iModule = new TestHomeModule();
    }

    @Override
    public void getData() {
        iView.showProgress();
        iModule.getData(HuiApplication.getInstance().getUserName(), HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(), HuiApplication.getInstance().getTocken(), new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        iView.hideProgress();
                        try {
                            HomeData data = new Gson().fromJson(str, HomeData.class);
                            // Code 200 shows the data, 201 is reported as the fixed text
                            // "token过期", and any other code shows the server's msg.
                            if (data.getCode() == 200) {
                                iView.showData(data);
                            } else if (data.getCode() == 201) {
                                iView.showInfo("token过期");
                            } else {
                                iView.showInfo(data.getMsg());
                            }
                        } catch (Exception e) {
                            // A parse failure shows the generic data text from StringUtils in
                            // place of the raw answer.
                            iView.showInfo(StringUtils.getDataString());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }
}
