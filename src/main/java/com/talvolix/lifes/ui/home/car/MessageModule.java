/*
 * Requests the message list by POST with the user's credentials, then passes the raw response
 * string, or a fixed network-error message, to the caller's callback.
 */
package com.talvolix.lifes.ui.home.car;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class MessageModule implements MessageListContract.MessageListModule {
    /**
     * 1000*60 is 60,000 ms, one minute, used for the cache time and the connect, read and write
     * timeouts.
     */
    private final int TIME_OUT = 1000*60;
    @Override
    public void getData(String userId, String zzUserID, String token, final OnHttpCallBack callBack) {
        PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "ClientSide/MessageList.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .cacheTime(TIME_OUT)
                .connTimeOut(TIME_OUT)
                .readTimeOut(TIME_OUT)
                .writeTimeOut(TIME_OUT);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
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
