/*
 * Requests data of a given type through AgrementModule and routes the JSON reply to the view. The
 * presenter shows progress, lets the module make the call, and then reads the reply's code to
 * decide whether the view gets the raw text or a token-expired message.
 */
package com.talvolix.lifes.ui.ip;

import com.talvolix.lifes.inter.OnHttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class AgrementPresenter implements AgrementContract.AgrementPresenter {

    public AgrementContract.AgrementView iView;
    public AgrementContract.AgrementModule iModule;

    /**
     * The view is kept as given, and a new AgrementModule is created, so each presenter owns its
     * own module.
     */
    public AgrementPresenter(AgrementContract.AgrementView iView) {
        this.iView = iView;
        iModule = new AgrementModule();
    }

    @Override
    public void getData(int type) {
        iView.showProgress();
        iModule.getData(type, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);

                    // optInt returns 0 when "code" is missing or not a number, so such replies
                    // match neither branch.
                    if (jsonObject.optInt("code")==200){
                        iView.hideProgress();
                        iView.showData(str);
                    }else if (jsonObject.optInt("code")==201){
                        iView.hideProgress();
                        iView.showInfo("token过期");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {
                iView.hideProgress();
                // The message comes from the module and is already worded for the user.
                iView.showInfo(message);
            }
        });
    }
}
