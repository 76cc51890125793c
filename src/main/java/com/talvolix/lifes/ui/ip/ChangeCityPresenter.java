/*
 * Loads city list data. The presenter shows progress and asks ChangeCityModule for the given type
 * and names. On a reply with code 200 it hides progress and passes both the type and the raw JSON
 * to the view, so the view can tell which list it received.
 */
package com.talvolix.lifes.ui.ip;

import com.talvolix.lifes.inter.OnHttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCityPresenter implements ChangeCityContract.ChangeCityPresenter {

    public ChangeCityContract.ChangeCityView iView;
    public ChangeCityContract.ChangeCityModule iModule;

    public ChangeCityPresenter(ChangeCityContract.ChangeCityView iView) {
        this.iView = iView;
        iModule = new ChangeCityModule();

    }

    @Override
    public void getCityData(int type, String cityName, String countryName) {
        iView.showProgress();

        iModule.getCityModule(type, cityName, countryName, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // optInt yields 0 for a missing code, so only an explicit 200 reaches the
                    // view.
                    if (jsonObject.optInt("code")==200){
                        iView.hideProgress();
                        // type is the enclosing method's parameter, captured by the anonymous
                        // callback.
                        iView.showData(type,str);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailed(String message) {
                // Failures hide progress before showing the module's message.
                iView.hideProgress();
                iView.showInfo(message);
            }
        });
    }
}
