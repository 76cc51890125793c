/*
 * Posts the user id, zzUserID and token to the MyNotecase endpoint. It forwards the reply text, or
 * a fixed network-error message on any failure, to the given callback.
 */
package com.talvolix.lifes.ui.ip;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.ui.pack.PackConstract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class PackFragmentModule implements PackConstract.IPackModule {
    @Override
    public void getPackData(String userId, String zzUserID, String tocken, final OnHttpCallBack onHttpCallBack) {
        // The path is appended to AppConfig.BASE_URL, and tagging the request with this module
        // lets OkGo cancel it by tag.
        OkGo.<String>post(AppConfig.BASE_URL+"ClientSide/MyNotecase.php")
                .tag(this).params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",tocken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        onHttpCallBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The exception itself is not passed on, so every failure reads "network
                        // error, please reconnect".
                        onHttpCallBack.onFailed("网络异常,请重新连接");
                    }
                });
    }
}
