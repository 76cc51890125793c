/*
 * Drives the login screen. Each request is filled with user and location details from
 * HuiApplication, sent through LoginModule, and its JSON reply is read here. A requested SMS code
 * is shown to the view. A successful login is saved both to shared preferences and to the
 * HuiApplication singleton before the view is told to move on with the reply's flag and index
 * style. Progress is shown only for login and is hidden on every outcome of it.
 */
package com.talvolix.lifes.ui.ip;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.utils.SPUtil;
import com.talvolix.lifes.utils.ToastMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements LoginContract.ILoginPresenter {
    public LoginContract.ILoginView mLoginView;
    public LoginContract.ILoginModule mLoginModule;
    private String phone;

    /**
     * Each presenter creates its own LoginModule.
     */
    public LoginPresenter(LoginContract.ILoginView mLoginView) {
        this.mLoginView = mLoginView;
        mLoginModule = new LoginModule();
    }

    @Override
    public void getSms(String phone) {
        // Message type 2 is sent for this request, and longitude and latitude are turned into
        // strings with String.valueOf before sending.
        mLoginModule.getSms(HuiApplication.getInstance().getUserName(),
                HuiApplication.getInstance().getUserId_2(),
                2, phone,
                String.valueOf(HuiApplication.getInstance().getLongitude()),
                String.valueOf(HuiApplication.getInstance().getLatitude()),
                HuiApplication.getInstance().getCity(),HuiApplication.getInstance().getDistrict(),
                new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(str);
                            // getString throws JSONException when "code" is absent, and that case
                            // lands in the catch below.
                            if (jsonObject.getString("code").equals("200")) {
                                mLoginView.showInfo("短信发送成功");
                                // optInt gives 0 when phoneCode is missing, so the view would then
                                // receive "0".
                                int phoneCode = jsonObject.optJSONObject("data").optInt("phoneCode");
                                mLoginView.showData(String.valueOf(phoneCode));

                            } else {
                                // For any other code the server's "msg" text is shown; optString
                                // returns an empty string if it is missing.
                                mLoginView.showInfo(jsonObject.optString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // No progress was shown for SMS requests, so only the message is shown.
                        mLoginView.showInfo(message);
                    }
                });
    }

    @Override
    public void toLogin(String marked, String phone, String phoneCode, String phoneMd) {
        // Progress is also hidden in the finally block, so every reply path, including parse
        // errors, ends with it hidden.
        mLoginView.showProgress();
        mLoginModule.toLogin(HuiApplication.getInstance().getUserName(),
                HuiApplication.getInstance().getUserId_2(),
                marked,
                phone, phoneCode, phoneMd, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // optString gives an empty string when "code" is missing, so such
                            // replies fall to the error branch.
                            if (jsonObject.optString("code").equals("200")) {
                                mLoginView.hideProgress();
                                JSONObject jsondata = jsonObject.optJSONObject("data");
                                // A 200 reply can still report that the phone is already logged in
                                // through this exact result text, and then nothing is saved.
                                if (jsondata.optString("result") != null && jsondata.optString("result").equals("该手机号已登陆！")) {
                                    mLoginView.showInfo("该手机号已登陆！");
                                } else {
                                    // a failure while saving preferences must not stop the login itself
                                    try {
                                        // Each push alias is saved in its own try, so one failure
                                        // does not skip the next write.
                                        try {
                                            SharedPrefsHelper.putValue("push", jsondata.optString("jPushAlias"));
                                        } catch (Exception e) {
                                            Log.e(e.toString());
                                        }
                                        try {
                                            SharedPrefsHelper.putValue("group_push", jsondata.optString("jPushAliasGroup"));
                                        } catch (Exception e) {
                                            Log.e(e.toString());
                                        }
                                        try {
                                            // is_vip arrives as a string. For example, "1" stores
                                            // 1, while an empty or non-numeric value makes
                                            // parseInt throw and stores 0.
                                            SharedPrefsHelper.putValue("vip", Integer.parseInt(jsondata.optString("is_vip")));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            SharedPrefsHelper.putValue("vip", 0);
                                        }
                                        // These writes are not wrapped one by one, so a failure
                                        // here skips the remaining keys and the isLogin flag,
                                        // while the outer catch still lets the login go on.
                                        SharedPrefsHelper.putValue("uid", jsondata.optString("userId"));
                                        SharedPrefsHelper.putValue("uuid",jsondata.optString("zzUserID"));
                                        SharedPrefsHelper.putValue("zzUserName",jsondata.optString("zzUserName"));
                                        SharedPrefsHelper.putValue("userName",jsondata.optString("userName"));

                                        SharedPrefsHelper.putValue("token",jsondata.optString("token"));
                                        SPUtil.put("isLogin", true);
                                    } catch (Exception e) {
                                        Log.e(e.toString());
                                    }

                                    // The same values are set on the HuiApplication singleton, so
                                    // the in-memory session matches what was stored. These calls
                                    // run even if the preference writes failed.
                                    HuiApplication.getInstance().setUserId(jsondata.optString("userId"));
                                    HuiApplication.getInstance().setzUserId(jsondata.optString("zzUserID"));
                                    HuiApplication.getInstance().setzUserName(jsondata.optString("zzUserName"));
                                    HuiApplication.getInstance().setUserName(jsondata.optString("userName"));

                                    HuiApplication.getInstance().setStyle(jsondata.optString("indexStyle"));
                                    HuiApplication.getInstance().setStyleUrl(jsondata.optString("indexUrl"));
                                    HuiApplication.getInstance().setStyleUrl(jsondata.optString("jPushAlias"));
                                    HuiApplication.getInstance().setTocken(jsondata.optString("token"));
                                    mLoginView.showInfo("登录成功");
                                    // The view receives the full reply text, the flag (0 when
                                    // missing), and the index style and URL.
                                    mLoginView.toLogin(str, jsondata.optInt("flag"), jsondata.optString("indexStyle"), jsondata.optString("indexUrl"));
                                }

                            } else {
                                // Non-200 replies show the server's "error" text as a toast, and a
                                // failure of the toast itself is only logged.
                                try {
                                    ToastMgr.builder.display(jsonObject.optString("error"));
                                } catch (Exception e) {
                                    Log.e(e.toString());
                                }
                            }
                        } catch (Exception e) {
                            // Catching Exception rather than only JSONException also covers a
                            // missing data object, so such replies end with only a stack trace and
                            // progress hidden.
                            e.printStackTrace();
                        } finally {
                            mLoginView.hideProgress();
                        }

                    }

                    @Override
                    public void onFailed(String message) {
                        mLoginView.hideProgress();
                        mLoginView.showInfo(message);

                    }
                });
    }
}
