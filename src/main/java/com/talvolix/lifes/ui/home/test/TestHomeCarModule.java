/*
 * Fetches card-bag data for the home car screen with one POST to ClientSide/cardBagUserUser.php.
 * It sends the caller's user name, ids, token and type, plus city, district, longitude and
 * latitude read from the HuiApplication singleton at request time. The raw body goes to
 * onSuccessful. Failures are split by exception type into a timeout message or a reconnect
 * message.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Package: com.talvolix.lifes.ui.home.test
 * @ClassName: TestHomeCarModule
 */

public class TestHomeCarModule implements Test_Home_Car_Contract.TestHomeCarModule {
    @Override
    public void getData(String userName, String userId, String zzUserID, String token, int type, final OnHttpCallBack httpCallBack) {
        // Location fields are not parameters, so the server receives whatever HuiApplication holds
        // at the moment getData runs.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/cardBagUserUser.php")
                .tag(this)
                .params("cityName", HuiApplication.getInstance().getCity())
                .params("countyName", HuiApplication.getInstance().getDistrict())
                .params("userName", userName)
                .params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("longitude", HuiApplication.getInstance().getLongitude())
                .params("latitude", HuiApplication.getInstance().getLatitude())
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is handed on unparsed; interpreting it is left to the
                        // callback's owner.
                        httpCallBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the exception's type decides the message; the Response is not
                        // examined.
                        super.onError(call, response, e);
                        // ConnectException maps to the reconnect message,
                        // SocketTimeoutException to a timeout message and any other failure to
                        // the reconnect message.
                        if (e instanceof ConnectException) {
                            httpCallBack.onFailed("网络异常,请重新连接");
                        } else if (e instanceof SocketTimeoutException) {
                            httpCallBack.onFailed("网络请求超时");
                        } else {
                            httpCallBack.onFailed("网络异常,请重新连接");
                        }
                    }
                });
    }
}
