/*
 * Presenter for the home car screen. getData shows progress, then passes the current user's name,
 * ids and token from HuiApplication, together with the requested type, to TestHomeCarModule. On
 * network failure it hides progress and shows the module's message.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * @Package: com.talvolix.lifes.ui.home.test
 * @ClassName: TestHomeCarPresenter
 */

public class TestHomeCarPresenter implements Test_Home_Car_Contract.TestHomeCarPresenter {
    public Test_Home_Car_Contract.TestHomeCarView iView;
    public Test_Home_Car_Contract.TestHomeCarModule iModule;

    /**
     * Each presenter creates its own TestHomeCarModule, whose instance becomes the OkGo tag for
     * its requests.
     */
    public TestHomeCarPresenter(Test_Home_Car_Contract.TestHomeCarView iView) {
        this.iView = iView;
        iModule = new TestHomeCarModule();
    }

    @Override
    public void getData(int type) {
        iView.showProgress();
        iModule.getData(HuiApplication.getInstance().getUserName(), HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(), HuiApplication.getInstance().getTocken(), type, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String str) {

            }

            @Override
            public void onFailed(String message) {
                iView.hideProgress();
                iView.showInfo(message);
            }
        });
    }
}
