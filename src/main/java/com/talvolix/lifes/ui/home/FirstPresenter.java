/*
 * Connects the token view to FirstModule: it passes the four fields through, parses the JSON
 * reply, and on code 200 gives the view the userId, zzUserID and token read from the data object.
 */
package com.talvolix.lifes.ui.home;

import com.talvolix.lifes.inter.OnHttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstPresenter implements FirstContract.FirstPresenter {
    public FirstContract.FirstView iView;
    public FirstContract.FirstModule iModule;

    public FirstPresenter(FirstContract.FirstView iView) {
        this.iView = iView;
        this.iModule = new FirstModule();
    }

    @Override
    public void getNewToken(String userName, String userId, String zzUserID, String token) {
        iModule.getNewToken(userName, userId, zzUserID, token, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String s) {
                try {
                    JSONObject mJObjRes = new JSONObject(s);
                    int code = mJObjRes.optInt("code");

                    // Any other code, or a missing code that optInt reads as 0, leaves the view
                    // untouched.
                    if (code == 200) {
                        JSONObject mJObjData = mJObjRes.optJSONObject("data");
                        iView.showNewtoken(mJObjData.optString("userId"), mJObjData.optString("zzUserID"), mJObjData.optString("token"));

                    }

                } catch (JSONException e) {
                    // Malformed JSON is only printed, so the view hears nothing in that case.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String info) {
                iView.showInfo(info);
            }
        });
    }
}
