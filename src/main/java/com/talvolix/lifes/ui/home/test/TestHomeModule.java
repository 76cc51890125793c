/*
 * Loads the home page data with one POST to ClientSide/Index.php. It combines the caller's user
 * name, ids and token with city, district and coordinates read from HuiApplication at request
 * time. The raw body goes to onSuccessful, and any OkGo error, whatever its cause, becomes the
 * fixed reconnect message.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Package: com.talvolix.lifes.ui.home.test
 * @ClassName: TestHomeModule
 */

public class TestHomeModule implements TestHomeContract.TestHomeModule {
    @Override
    public void getData(String userName, String userId, String zzUserID, String token, final OnHttpCallBack httpCallBack) {
        // Tagged with this module instance so the request can be cancelled by that tag.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/Index.php")
                .tag(this)
                .params("cityName", HuiApplication.getInstance().getCity())
                .params("countyName", HuiApplication.getInstance().getDistrict())
                .params("userName", userName)
                .params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("longitude", HuiApplication.getInstance().getLongitude())
                .params("latitude", HuiApplication.getInstance().getLatitude())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        httpCallBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Unlike TestHomeCarModule, timeouts are not told apart here; they get the
                        // same reconnect message.
                        httpCallBack.onFailed("网络异常,请重新连接");
                    }
                });
    }
}
