/*
 * Fetches one entry through IncomeDataModule with the user ids and token from HuiApplication,
 * parses the reply with Gson, and on code 200 passes only the inner data bean to the view.
 * Progress is shown before the request and hidden first on both success and failure.
 */
package com.talvolix.lifes.ui.pack;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.IncomeData;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * Loads the details of one income or expense entry.
 */
public class IncomeDataPresenter implements IncomeDataConstract.IncomeDataPresenter {
    public IncomeDataConstract.IncomeDataView iView;
    public IncomeDataConstract.IncomeDataModule iModule;

    public IncomeDataPresenter(IncomeDataConstract.IncomeDataView iView) {
        this.iView = iView;
        iModule = new IncomeDataModule();
    }

    @Override
    public void getDetails(int type, int id) {
        iView.showProgress();
        iModule.getDetails(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), type, id, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String json) {
                        iView.hideProgress();
                        IncomeData data = new Gson().fromJson(json, IncomeData.class);
                        if (data.getCode() == 200) {
                            // If the reply has no data part, null is passed and the activity
                            // leaves its screen unchanged.
                            iView.showData(data.getData());
                        } else if (data.getCode() == 201) {
                            iView.showInfo("token过期");
                        } else {
                            // Any code other than 200 and 201 shows the server's own msg text.
                            iView.showInfo(data.getMsg());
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
