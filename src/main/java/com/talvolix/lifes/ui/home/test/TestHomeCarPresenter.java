package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * @Package: com.talvolix.lifes.ui.home.test
 * @ClassName: TestHomeCarPresenter
 */

public class TestHomeCarPresenter implements Test_Home_Car_Contract.TestHomeCarPresenter {
    public Test_Home_Car_Contract.TestHomeCarView iView;
    public Test_Home_Car_Contract.TestHomeCarModule iModule;

    /**
     * The view is kept for callbacks, and a new TestHomeCarModule is always created for this
     * presenter.
     */
    public TestHomeCarPresenter(Test_Home_Car_Contract.TestHomeCarView iView) {
        this.iView = iView;
        iModule = new TestHomeCarModule();
    }

    @Override
    public void getData(int type) {
        iView.showProgress();
        iModule.getData("demo_user", "1346191", "14400608", "", type, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String str) {

            }

            @Override
            public void onFailed(String throwable) {
                // Progress is hidden before the message is shown.
                iView.hideProgress();
                iView.showInfo(throwable);
            }
        });
    }
}
