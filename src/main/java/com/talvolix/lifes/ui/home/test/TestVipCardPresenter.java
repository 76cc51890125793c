/*
 * Drives the VIP card screen. Each action shows progress, then calls TestVipCardModule with the
 * user ids and token read from HuiApplication at call time, then routes the reply to the view.
 * getData parses the JSON code and, by type, chooses between showPopData and showData. toPay and
 * getPaymentId pass the raw string on unchanged. Every callback calls the view held in iView
 * directly.
 */
package com.talvolix.lifes.ui.home.test;

import android.util.Log;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TestVipCardPresenter implements TestVipCardContract.TestVipCardPresenter {

    public TestVipCardContract.TestVipCardView iView;
    /**
     * The constructor always creates a TestVipCardModule, so requests go to the network module
     * unless iModule is reassigned.
     */
    public TestVipCardContract.TestVipCardModule iModule;

    public TestVipCardPresenter(TestVipCardContract.TestVipCardView iView) {
        this.iView = iView;

        iModule = new TestVipCardModule();
    }

    @Override
    public void getData(final int type) {

        iView.showProgress();

        iModule.getData(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),HuiApplication.getInstance().getTocken(), type,new OnHttpCallBack() {
            @Override
            public void onSuccessful(String s) {


                // A body that is not valid JSON shows a data error.
                try {

                    JSONObject jsonObject = new JSONObject(s);

                    // Code 200 means success and code 201 means the token has expired. Any other
                    // code shows the server's msg.
                    if (jsonObject.optInt("code") == 200) {

                        iView.hideProgress();

                        // Type 3 replies go to showPopData and any other type to showData; both
                        // receive the whole JSON text, not just a data part.
                        if (type == 3) {

                            iView.showPopData(s);

                        } else {
                            iView.showData(s);
                        }


                    }


                    else if (jsonObject.optInt("code") == 201) {
                        iView.hideProgress();
                        iView.showInfo("token过期");


                    } else {
                        iView.hideProgress();
                        iView.showInfo(jsonObject.optString("msg"));
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                    iView.hideProgress();
                    iView.showInfo(StringUtils.getDataString());
                }


            }

            @Override
            public void onFailed(String message) {
                // The module already turned the error into a user-facing message, so it is shown
                // as is.
                iView.hideProgress();
                iView.showInfo(message);

            }
        });

    }

    @Override
    public void toPay(String code, String payType) {

        iView.showProgress();

        iModule.toPay(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),HuiApplication.getInstance().getTocken(), code,payType,new OnHttpCallBack() {
            @Override
            public void onSuccessful(String s) {

                iView.hideProgress();

                // No code check here: whatever the server returns, including an error payload,
                // goes to showPayData for the view to interpret.
                iView.showPayData(s);

            }

            @Override
            public void onFailed(String message) {

                iView.hideProgress();
                iView.showInfo(message);

            }
        });



    }

    @Override
    public void getPaymentId() {


        iView.showProgress();


        iModule.getPaymentId(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),HuiApplication.getInstance().getTocken(),new OnHttpCallBack() {
            @Override
            public void onSuccessful(String s) {

                // The raw reply is logged under the tag TAG and then handed whole to
                // showPaymentId.
                Log.d("TAG", "pay->" + s);

                iView.showPaymentId(s);

            }

            @Override
            public void onFailed(String message) {

                iView.hideProgress();
                iView.showInfo(message);

            }
        });

    }
}
