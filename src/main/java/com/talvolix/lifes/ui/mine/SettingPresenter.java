/*
 * Drives two requests for the settings screen through a SettingModule. toOutLogin shows progress
 * and sends the user name, user id, zUserId, token and the marked value. It then parses the JSON
 * reply and shows either "SUCCESS" or the server's msg. showUpdateData sends only the version id
 * and passes the raw body to the view when the reply qualifies. It never calls showProgress
 * itself.
 */
package com.talvolix.lifes.ui.mine;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPresenter implements SettingContract.SettingPresenter {
    public SettingContract.SettingView iView;
    public SettingContract.SettingModule iModule;

    public SettingPresenter(SettingContract.SettingView iView) {
        this.iView = iView;
        iModule = new SettingModule();
    }

    @Override
    public void toOutLogin(String marked) {
        iView.showProgress();
        iModule.toOutLogin(HuiApplication.getInstance().getUserName(), HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(), HuiApplication.getInstance().getTocken(), marked, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);


                    // "SUCCESS" is shown only when code is 200 and data.err is 0. Other replies
                    // show the server's message.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // optJSONObject returns null when data is missing or is not an object, so
                        // {"code":200,"msg":"x"} shows "x". optString gives an empty string when
                        // msg is absent.
                        if (data != null && data.optInt("err") == 0) {
                            iView.hideProgress();
                            iView.showInfo("SUCCESS");
                        } else {
                            iView.hideProgress();
                            iView.showInfo(jsonObject.optString("msg"));
                        }
                    } else {
                        iView.hideProgress();
                        iView.showInfo(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object ends here, and the view shows
                    // StringUtils.getDataString instead of a server message.
                    e.printStackTrace();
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

    @Override
    public void showUpdateData(String verId) {
        iModule.toUpdate(verId, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // optInt matches the key "Code" case-sensitively. Only a reply where it equals
                    // 200 reaches the view; any other reply, or a parse failure, is dropped
                    // without a message.
                    if (jsonObject.optInt("Code") == 200) {
                        iView.showUpdateData(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {
                // Failures are reported the same way as in toOutLogin: progress is hidden and the
                // module's message is shown.
                iView.hideProgress();
                iView.showInfo(message);
            }
        });
    }
}
