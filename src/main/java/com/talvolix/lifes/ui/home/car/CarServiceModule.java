/*
 * Posts the user id, zzUserID and token with OkGo to the card-list endpoint and hands the raw body
 * to the callback. Any failure is replaced with one fixed network-error message, so the exception
 * never reaches the caller.
 */
package com.talvolix.lifes.ui.home.car;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class CarServiceModule implements CarServiceContract.IModule {

    @Override
    public void getMyCar(String userId, String zzUserID, String token, final OnHttpCallBack callBack) {
        OkGo.<String>post(AppConfig.BASE_URL +
                "ClientSide/CardList.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, Response response) {
                        callBack.onSuccessful(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }

                });
    }
}
