/*
 * Posts the user ids and token to MyNotecase.php under AppConfig.BASE_URL. The response body goes
 * to OnHttpCallBack unparsed, and any request error becomes one fixed message.
 */
package com.talvolix.lifes.ui.pack;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class PackFragmentModule implements PackConstract.IPackModule {
    @Override
    public void getPackData(String userId, String zzUserID, String tocken, final OnHttpCallBack onHttpCallBack) {
        PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "ClientSide/MyNotecase.php");
        postRequest.tag(this);
        postRequest.params("userId", userId);
        postRequest.params("zzUserID", zzUserID);
        // The argument named tocken is sent under the form key token, the same key the other
        // modules in this package use.
        postRequest.params("token", tocken);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                onHttpCallBack.onSuccessful(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                onHttpCallBack.onFailed("网络异常,请重新连接");
            }
        });
    }
}
