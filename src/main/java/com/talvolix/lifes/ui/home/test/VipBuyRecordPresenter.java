/*
 * Loads the VIP card purchase history for the screen. getData shows progress, then asks
 * VipBuyRecordModule for the records using the ids and token read from HuiApplication. It maps the
 * JSON reply to VipBuyRecordData with Gson and then shows either the records or a message. Every
 * branch hides the progress indicator first, whether the request succeeded or failed.
 */
package com.talvolix.lifes.ui.home.test;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.VipBuyRecordData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

public class VipBuyRecordPresenter implements VipBuyRecordContract.VipBuyRecordPresenter {


    public VipBuyRecordContract.VipBuyRecordView iView;
    public VipBuyRecordContract.VipBuyRecordModule iModule;

    public VipBuyRecordPresenter(VipBuyRecordContract.VipBuyRecordView iView) {
        this.iView = iView;
        iModule = new VipBuyRecordModule();
    }

    @Override
    public void getData() {

        iView.showProgreess();

        iModule.getData(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),HuiApplication.getInstance().getTocken(),new OnHttpCallBack() {
            @Override
            public void onSuccessful(String s) {

                try {
                    Gson gson = new Gson();

                    // The body is mapped directly to VipBuyRecordData. Code 200 shows the records,
                    // 201 reports an expired token and other codes show the server's msg.
                    VipBuyRecordData vipBuyRecordData = gson.fromJson(s,VipBuyRecordData.class);


                    if (vipBuyRecordData.getCode() == 200) {
                        iView.hideProgress();
                        iView.showData(vipBuyRecordData);
                    } else if (vipBuyRecordData.getCode() == 201) {
                        //token过期
                        iView.hideProgress();

                        iView.showInfo("token过期");



                    } else {
                        iView.hideProgress();
                        iView.showInfo(vipBuyRecordData.getMsg());
                    }
                } catch (Exception e) {
                    iView.hideProgress();
                    iView.showInfo(StringUtils.getDataString());
                }


            }

            @Override
            public void onFailed(String message) {

                iView.hideProgress();

                // The message comes from VipBuyRecordModule, either the timeout or the reconnect
                // text.
                iView.showInfo(message);

            }
        });

    }
}
