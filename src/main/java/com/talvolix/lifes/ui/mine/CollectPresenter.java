/*
 * Follows the same load-and-dispatch flow as BillPresenter. getData shows progress, sends the
 * current user's ids, token and page through a BillModule, parses the reply with Gson into
 * BillData and picks a view method from its code. It therefore calls the same SaveMoney_P0
 * endpoint and reports through the BillContract.BillView interface.
 */
package com.talvolix.lifes.ui.mine;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.BillData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

public class CollectPresenter implements BillContract.BillPresenter {
    public BillContract.BillView iView;
    public BillContract.BillModule iModule;

    /**
     * The view is held as given, and a new BillModule is built for each presenter.
     */
    public CollectPresenter(BillContract.BillView iView) {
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
                            // Code 200 shows the data, 201 shows an expired-token note and
                            // anything else shows the server's msg. Every branch hides progress.
                            if (data.getCode() == 200) {
                                iView.hideProgress();
                                iView.showData(data);
                            } else if (data.getCode() == 201) {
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
                        // The message comes from BillModule, which uses one fixed text for every
                        // failure.
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }


}
