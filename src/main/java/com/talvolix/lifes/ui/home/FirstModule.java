/*
 * Sends the four token fields as form parameters in an OkGo POST to the token endpoint, then hands
 * the raw response text or a failure message to the caller's callback.
 */
package com.talvolix.lifes.ui.home;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;

public class FirstModule implements FirstContract.FirstModule {
    @Override
    public void getNewToken(String userName, String userId, String zzUserID, String token, final OnHttpCallBack callBack) {
        PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "ClientSide/Token.php");
        // Tagging the request with this module instance lets OkGo find or cancel pending requests
        // by that tag.
        postRequest.tag(this);
        postRequest.params("userName", userName);
        postRequest.params("userId", userId);
        postRequest.params("zzUserID", zzUserID);
        postRequest.params("token", token);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                callBack.onSuccessful(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only connection and timeout failures produce an onFailed message; any other
                // exception type ends here without calling the callback.
                if (e instanceof ConnectException) {
                    callBack.onFailed("网络异常,请重新连接");
                } else if (e instanceof SocketTimeoutException) {
                    callBack.onFailed("网络请求超时");
                }

            }
        });
    }
}
