/*
 * Backs the profile screen: it loads the profile as MineData through Gson, submits edits and
 * uploads a head picture. Each request takes the user ids and token from the HuiApplication
 * singleton. Loading and editing judge the reply by its code field, while an upload reply is
 * judged by its error and link fields. Only getMineData shows the progress indicator before
 * sending.
 */
package com.talvolix.lifes.ui.mine;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.MineData;
import com.talvolix.lifes.inter.OnHttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class MineDataPresenter implements MineDataContract.MineDataPresenter {

    public MineDataContract.MineDataView iView;
    public MineDataContract.MineDataModule iModule;

    /**
     * The view is kept as passed in, and the presenter builds its own MineDataModule.
     */
    public MineDataPresenter(MineDataContract.MineDataView iView) {
        this.iView = iView;
        iModule = new MineDataModule();
    }

    @Override
    public void getMineData() {
        iView.showProgress();
        iModule.getMineData(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        Gson gson = new Gson();
                        // This parse has no try block, so a reply Gson cannot read throws out of
                        // onSuccessful.
                        MineData data = gson.fromJson(str, MineData.class);
                        // Only codes 200 and 201 lead to a view call; for any other code the
                        // callback returns without touching the view.
                        if (data.getCode() == 200) {
                            iView.hideProgress();
                            iView.showData(data);
                        } else if (data.getCode() == 201) {
                            iView.hideProgress();
                            iView.showInfo("token过期");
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
    public void changeMineData(int type, String headPic, String nickName, String sex, String date) {
        iModule.changeMineData(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),
                type, headPic, nickName, sex, date, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // optInt gives 0 for a missing code, so a reply without one matches
                            // neither branch and the view is not called.
                            if (200 == jsonObject.optInt("code")) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                // result must equal "success" exactly. Any other text, including
                                // "" for a missing field, reports "failure".
                                if (data.optString("result").equals("success")) {
                                    iView.showChangeData("success");
                                } else {
                                    iView.showChangeData("failure");
                                }
                            } else if (jsonObject.optInt("code") == 201) {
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
                        iView.showInfo(message);
                    }
                });
    }

    @Override
    public void changeHeadImg(String pic) {
        iModule.changeHeadImg(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),
                pic, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // optInt returns 0 when error is absent, so a reply with no error
                            // field counts as success. Its link, or "" if that is missing, then
                            // goes to the view. A non-zero error leaves the view uncalled.
                            if (jsonObject.optInt("error") == 0) {
                                iView.showChangeHeadImg(jsonObject.optString("link"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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
