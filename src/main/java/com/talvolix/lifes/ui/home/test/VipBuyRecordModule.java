/*
 * Fetches the current user's VIP card purchase records from the server and returns the raw
 * response through OnHttpCallBack. Only the user ids and token are posted; no location is sent.
 * The request is tagged with this module instance. Errors are turned into one of two short
 * user-facing messages before they reach the caller.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;

public class VipBuyRecordModule implements VipBuyRecordContract.VipBuyRecordModule {
    @Override
    public void getData(String userId, String zzUserId, String tocken, final OnHttpCallBack callBack) {

        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/VipCardRecord.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserId)
                .params("token",tocken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String o, Call call, Response response) {

                        // Mapping into VipBuyRecordData happens in the presenter, not here.
                        callBack.onSuccessful(o);

                    }

                    // A timeout gets its own message; a refused connection or any other exception
                    // the reconnect message.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (e instanceof ConnectException) {
                            callBack.onFailed("网络异常,请重新连接");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFailed("网络请求超时");
                        } else {
                            callBack.onFailed("网络异常,请重新连接");
                        }

                    }
                });
    }
}
