/*
 * Drives the phone-change screen. Each method takes the ids and token from the HuiApplication
 * singleton, calls the matching ChangePhoneModule request and reads the JSON reply with org.json.
 * sendMessage reports to showMsg, valiPhone to showVerif and changePhone to showData, while code
 * 201 and any other code go to showInfo. The three requests are independent calls, and nothing in
 * this class enforces an order between them.
 */
package com.talvolix.lifes.ui.mine;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

import org.json.JSONObject;

public class ChangePhonePresenter implements ChangePhoneContract.ChangePhonePresenter {
    public ChangePhoneContract.ChangePhoneView iView;
    public ChangePhoneContract.ChangePhoneModule iModule;

    /**
     * The view only supplies itself, and the presenter creates its own ChangePhoneModule.
     */
    public ChangePhonePresenter(ChangePhoneContract.ChangePhoneView iView) {
        this.iView = iView;
        iModule = new ChangePhoneModule();
    }

    @Override
    public void sendMessage(String phone, int type) {
        // Only sendMessage sends the user name; valiPhone and changePhone leave it out.
        iModule.sendMessage(HuiApplication.getInstance().getUserName(),
                HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),
                phone,type,new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // optInt returns 0 when code is missing or not numeric, so such a
                            // reply falls through to the last branch. That branch shows msg, which
                            // optString gives as "" if it is absent.
                            if (jsonObject.optInt("code")==200){
                                JSONObject data = jsonObject.optJSONObject("data");
                                // The numeric phoneCode is turned into text by concatenating it
                                // with "". If the field is missing, optInt gives 0 and the view
                                // receives "0".
                                iView.showMsg(""+data.optInt("phoneCode"));
                            }else if (jsonObject.optInt("code")==201){
                                iView.hideProgress();
                                iView.showInfo("token过期");
                            }else {
                                iView.hideProgress();
                                iView.showInfo(jsonObject.optString("msg"));
                            }
                        }catch (Exception e){
                            iView.hideProgress();
                            iView.showInfo(StringUtils.getNetString());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failure messages arrive ready-made from the module and are shown
                        // unchanged.
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }

    @Override
    public void valiPhone(String phoneCode, String phoneMd, String phone) {
        iModule.valiPhone(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),
                phoneCode,phoneMd,phone, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            if (jsonObject.optInt("code")==200){
                                JSONObject data = jsonObject.optJSONObject("data");
                                // The result string from data goes to showVerif as it is; a
                                // missing result arrives as "".
                                iView.showVerif(data.optString("result"));
                            }else if (jsonObject.optInt("code")==201){
                                iView.hideProgress();
                                iView.showInfo("token过期");
                            }else {
                                iView.hideProgress();
                                iView.showInfo(jsonObject.optString("msg"));
                            }
                        }catch (Exception e){
                            iView.hideProgress();
                            iView.showInfo(StringUtils.getNetString());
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
    public void changePhone(String phoneCode, String phoneOldMd, String phoneNewMd, String phoneOld, String phoneNew) {
        iModule.changePhone(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),
                phoneCode,phoneOldMd,phoneNewMd,phoneOld,phoneNew, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // Code handling is the same as in sendMessage. Here the success branch
                            // also hides progress before it hands result to showData.
                            if (jsonObject.optInt("code")==200){
                                JSONObject data = jsonObject.optJSONObject("data");
                                iView.hideProgress();
                                iView.showData(data.optString("result"));
                            }else if (jsonObject.optInt("code")==201){
                                iView.hideProgress();
                                iView.showInfo("token过期");
                            }else {
                                iView.hideProgress();
                                iView.showInfo(jsonObject.optString("msg"));
                            }
                        }catch (Exception e){
                            iView.hideProgress();
                            iView.showInfo(StringUtils.getNetString());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // This may show the timeout text, which only changePhone's module call
                        // produces.
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }


}
