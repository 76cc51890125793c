/*
 * Posts the user id, the zzUserID value and the token to the SaveMoney endpoint and hands the raw
 * reply text to the caller's callback. Connection and timeout errors are turned into user-facing
 * messages.
 */
package com.talvolix.lifes.ui.ip;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.ui.mine.BillContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;

public class BillModule implements BillContract.BillModule {

    @Override
    public void getData(String userId, String zzUserID, String token, final OnHttpCallBack callBack) {
        // The endpoint path is appended to AppConfig.BASE_URL, and tagging the request with this
        // module instance lets OkGo cancel it by that tag.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/SaveMoney.php")
                .tag(this).params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is passed through unparsed, and the presenter decides what its
                        // code means.
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A ConnectException reports "network error, please reconnect", and a
                        // SocketTimeoutException reports "network request timed out".
                        if (e instanceof ConnectException) {
                            callBack.onFailed("网络异常,请重新连接");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFailed("网络请求超时");
                        }
                    }
                });
    }
}
