/*
 * Loads MineFragData for the current user. getData shows progress, passes the ids and token from
 * the HuiApplication singleton to a MineFragModule, and parses the reply with Gson. Code 200 shows
 * the data and 201 reports an expired token.
 */
package com.talvolix.lifes.ui.mine;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.MineFragData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class MineFragPresenter implements MineFragContract.MineFragPresenter {
    public MineFragContract.MineFragView iView;
    public MineFragContract.MineFragModule iModule;

    /**
     * Each presenter creates its own module.
     */
    public MineFragPresenter(MineFragContract.MineFragView iView) {
        this.iView = iView;
        iModule = new MineFragModule();
    }

    @Override
    public void getData() {
        iView.showProgress();
        iModule.getData(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        Gson gson = new Gson();
                        MineFragData data = gson.fromJson(str, MineFragData.class);
                        if (data.getCode() == 200) {
                            iView.hideProgress();
                            iView.showData(data);
                        } else if (data.getCode() == 201) {
                            iView.hideProgress();
                            iView.showInfo("token过期");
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
