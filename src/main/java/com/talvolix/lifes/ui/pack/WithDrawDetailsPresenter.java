/*
 * Fetches one withdrawal through WithDrawDetailsModule with the user ids and token held by
 * HuiApplication, parses the reply with Gson into WithDrawDetailsData and acts on its code: 200
 * shows the data bean, 201 a fixed token-expired text, anything else the server's msg. A network
 * failure shows the module's message.
 */
package com.talvolix.lifes.ui.pack;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.WithDrawDetailsData;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * Loads the details of one withdrawal by its server-side id.
 */
public class WithDrawDetailsPresenter implements WithDrawDetailsConstract.WithDrawDetailsPresenter {
    public WithDrawDetailsConstract.WithDrawDetailsView iView;
    public WithDrawDetailsConstract.WithDrawDetailsModule iModule;

    public WithDrawDetailsPresenter(WithDrawDetailsConstract.WithDrawDetailsView iView) {
        this.iView = iView;
        iModule = new WithDrawDetailsModule();
    }

    @Override
    public void getDetails(int id) {
        iView.showProgress();
        iModule.getDetails(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), id, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String json) {
                        // Progress is hidden before parsing, so it goes away even when the reply
                        // carries an error code.
                        iView.hideProgress();
                        WithDrawDetailsData data = new Gson().fromJson(json, WithDrawDetailsData.class);
                        if (data.getCode() == 200) {
                            iView.showData(data.getData());
                        } else if (data.getCode() == 201) {
                            iView.showInfo("token过期");
                        } else {
                            iView.showInfo(data.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // The failure path also hides progress, so the indicator does not stay up
                        // after a network error.
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }
}
