/*
 * Connects the income list view to IncomeDetailsModule: it reads the user ids and token from
 * HuiApplication, requests one page, parses the JSON with Gson and routes the result by its code.
 * The progress indicator is shown before each request and hidden on both the success and the
 * failure path, before any data or message reaches the view.
 */
package com.talvolix.lifes.ui.pack;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.IncomeDetailsData;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * Loads one page of income or expense entries; 200 shows them, 201 is an expired token, any
 * other code shows the server's message.
 */
public class InComeDetailsPresenter implements InComeDetailsConstract.InComeDetailsPresenter {
    public InComeDetailsConstract.InComeDetailsView iView;
    public InComeDetailsConstract.InComeDetailsModule iModule;

    public InComeDetailsPresenter(InComeDetailsConstract.InComeDetailsView iView) {
        this.iView = iView;
        iModule = new IncomeDetailsModule();
    }

    @Override
    public void getIncomeDetailsData(int type, final int page) {
        iView.showProgress();
        iModule.getIncomeDetailsData(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), type, page, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String json) {
                        iView.hideProgress();
                        IncomeDetailsData data = new Gson().fromJson(json, IncomeDetailsData.class);
                        if (data.getCode() == 200) {
                            iView.showData(data, page);
                        } else if (data.getCode() == 201) {
                            // Code 201 shows a fixed token-expired text instead of the server's
                            // message.
                            iView.showInfo("token过期");
                        } else {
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
