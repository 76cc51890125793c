/*
 * Loads the user's withdrawal record list by posting the user ids and token to TakeCash.php under
 * AppConfig.BASE_URL. WithDrawRecordPresenter supplies these values from HuiApplication and parses
 * the text this module returns through OnHttpCallBack.
 */
package com.talvolix.lifes.ui.pack;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class WithDrawRecordModule implements WithDrawRecordConstract.WithDrawRecordModule {
    @Override
    public void getRecord(String userId, String zzUserID, String token, OnHttpCallBack callBack) {
        PostRequest post = OkGo.post(AppConfig.BASE_URL + "ClientSide/TakeCash.php");
        post.tag(this);
        post.params("userId",userId);
        post.params("zzUserID",zzUserID);
        post.params("token",token);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                callBack.onSuccessful(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failures collapse to one fixed message, so the presenter can show it but cannot
                // tell causes apart.
                callBack.onFailed("网络异常,请重新连接");
            }
        });

    }
}
