/*
 * Loads today's order-food list. getData shows the progress, then passes the three filter strings
 * and the session ids to the model. The callback hides the progress before anything else, and each
 * reply ends in showData or showInfo.
 */
package com.talvolix.lifes.ui.home.test;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.TestTodayOrderData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

/**
 * Presenter of today's order-food list. The session values are read from the application on each
 * call.
 */
public class TestTodayOrderPresenter implements TestTodayOrderContract.TestTodayOrderPresenter {

    public TestTodayOrderContract.TestTodayOrderView iView;
    public TestTodayOrderContract.TestTodayOrderModule iModule;

    public TestTodayOrderPresenter(TestTodayOrderContract.TestTodayOrderView iView) {
        this.iView = iView;
        iModule = new TestTodayOrderModule();
    }

    @Override
    public void getData(String type, String around, String popularity) {
        iView.showProgress();
        iModule.getData(type, around, popularity, HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(), HuiApplication.getInstance().getTocken(), new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        iView.hideProgress();
                        // The catch covers a parse failure, a null from Gson on an empty reply
                        // (which fails at getCode), and anything thrown inside showData; each of
                        // these ends as the generic data message.
                        try {
                            TestTodayOrderData data = new Gson().fromJson(str, TestTodayOrderData.class);
                            if (data.getCode() == 200) {
                                iView.showData(data);
                            } else if (data.getCode() == 201) {
                                iView.showInfo("token过期");
                            } else {
                                iView.showInfo(data.getMsg());
                            }
                        } catch (Exception e) {
                            iView.showInfo(StringUtils.getDataString());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // On network failure, the callback's message goes straight to the view.
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }
}
