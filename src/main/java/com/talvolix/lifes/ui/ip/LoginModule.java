/*
 * Sends the two login requests, one asking the server to text a verification code and one
 * submitting the phone number and code. Each raw reply, or a fixed network-error message, goes
 * back through the caller's callback. Neither method parses the reply; LoginPresenter does that.
 */
package com.talvolix.lifes.ui.ip;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class LoginModule implements LoginContract.ILoginModule {

    @Override
    public void getSms(String userName, String userId, int messageType, String phone, String longitude, String latitude, String cityName,String countyName,final OnHttpCallBack callBack) {
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/ShortMessage.php")
                .tag(this).params("userName", userName)
                .params("userId", userId)
                .params("messageType", messageType)
                .params("phone", phone)
                .params("longitude", longitude)
                .params("latitude", latitude)
                .params("cityName", cityName)
                .params("countyName",countyName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Any failure, whatever its exception, is reported as "network error,
                        // please reconnect".
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }

    @Override
    public void toLogin(String userName, String userId, String marked, String phone, String phoneCode, String phoneMd, OnHttpCallBack callBack) {
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/Login.php")
                .tag(this)
                .params("userName", userName)
                .params("userId", userId)
                .params("phone", phone)
                .params("marked", marked)
                .params("phoneCode", phoneCode)
                .params("phoneMd", phoneMd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The raw body goes back unparsed to the presenter.
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }
}
