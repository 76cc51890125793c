/*
 * Loads one page of records for the current user and routes the outcome to the view. getData shows
 * the progress indicator, reads the user ids and token from the HuiApplication singleton, and lets
 * a BillModule send the request. The callback parses the reply with Gson into BillData and picks
 * which view method to call from its code.
 */
package com.talvolix.lifes.ui.mine;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.BillData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

public class BillPresenter implements BillContract.BillPresenter {
    public BillContract.BillView iView;
    public BillContract.BillModule iModule;

    /**
     * The view is kept as passed in, and each presenter builds its own BillModule.
     */
    public BillPresenter(BillContract.BillView iView) {
        this.iView = iView;
        iModule = new BillModule();
    }

    @Override
    public void getData(int page) {
        iView.showProgress();
        iModule.getData(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), page, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        Gson gson = new Gson();
                        try {
                            BillData data = gson.fromJson(str, BillData.class);
                            // Code 200 shows the parsed data and 201 reports an expired token. Any
                            // other code, e.g. 500, shows the server's own msg text. Every branch
                            // hides progress first, so the indicator started in getData always
                            // ends.
                            if (data.getCode() == 200) {
                                iView.hideProgress();
                                iView.showData(data);
                            } else if (data.getCode()==201){
                                iView.hideProgress();
                                iView.showInfo("token过期");
                            } else {
                                iView.hideProgress();
                                iView.showInfo(data.getMsg());
                            }
                        } catch (Exception e) {
                            iView.hideProgress();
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
