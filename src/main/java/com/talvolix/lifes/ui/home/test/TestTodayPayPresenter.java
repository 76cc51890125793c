/*
 * Loads the pay-bill shop list. getPayData shows the progress and sends the class, sort order and
 * range with the session ids. The reply is parsed as SearchData and routed to showPayData or
 * showInfo, with the progress hidden first in both callbacks.
 */
package com.talvolix.lifes.ui.home.test;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.SearchData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

import org.json.JSONObject;

/**
 * Presenter of the pay-bill list. The session values are read from the application on each call.
 */
public class TestTodayPayPresenter implements TestTodayPayConstract.TodayPayPresenter {

    public TestTodayPayConstract.TodayPayView iView;
    public TestTodayPayConstract.TodayPayMoudle iModule;

    public TestTodayPayPresenter(TestTodayPayConstract.TodayPayView iView) {
        this.iView = iView;
        iModule = new TestTodayPayModule();
    }

    @Override
    public void getPayData(int type, String order_class, String distance) {
        iView.showProgress();
        iModule.getPayData(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), type, order_class, distance, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String s) {
                        iView.hideProgress();
                        try {
                            SearchData data = new Gson().fromJson(s, SearchData.class);
                            // 200 is success and 201 is read as an expired token; anything else
                            // falls through to the raw message below.
                            if (data.getCode() == 200) {
                                iView.showPayData(data);
                            } else if (data.getCode() == 201) {
                                iView.showInfo("token过期");
                            } else {
                                // The message is read from the raw JSON rather than from
                                // SearchData, falling back to "加载失败" when msg is missing.
                                iView.showInfo(new JSONObject(s).optString("msg", "加载失败"));
                            }
                        } catch (Exception e) {
                            // This catches parse failures, a null from Gson, a JSONException from
                            // the raw read and errors from showPayData alike, showing the generic
                            // data message for each.
                            iView.showInfo(StringUtils.getDataString());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // On network failure, the callback's message goes straight to the view.
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }
}
