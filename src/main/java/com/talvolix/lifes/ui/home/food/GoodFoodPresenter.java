/*
 * Sends a category id, the user ids and the token to GoodFoodModule, and turns the JSON that comes
 * back into calls on the view. Each outcome hides the progress shown at the start of the request
 * before it reports anything.
 */
package com.talvolix.lifes.ui.home.food;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.GoodFoodData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

/**
 * Presenter of the daily deals list. The session values are read from the application on each
 * call.
 */
public class GoodFoodPresenter implements GoodFoodContract.GoodFoodPresenter {

    public GoodFoodContract.GoodFoodView iView;
    public GoodFoodContract.GoodFoodModule iModule;

    public GoodFoodPresenter(GoodFoodContract.GoodFoodView iView) {
        this.iView = iView;
        iModule = new GoodFoodModule();
    }

    @Override
    public void getFoodData(String classId) {
        iView.showProgress();
        // The user id, zUserId and token are read when each request is made, so a sign-out or a
        // new login between requests is picked up.
        iModule.getFoodData(classId, HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        iView.hideProgress();
                        try {
                            // A body Gson cannot read, or an empty one for which fromJson gives
                            // null, fails here or at getCode and ends in the catch.
                            GoodFoodData data = new Gson().fromJson(str, GoodFoodData.class);
                            if (data.getCode() == 200) {
                                iView.showData(data);
                            } else if (data.getCode() == 201) {
                                // 201 is passed on as the text "token过期", which views compare
                                // against to sign the user out.
                                iView.showInfo("token过期");
                            } else {
                                iView.showInfo(data.getMsg());
                            }
                        } catch (Exception e) {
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
}
