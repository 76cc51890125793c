/*
 * Posts the user ids, token and page ids as form parameters to the Cookie.php endpoint under
 * AppConfig.BASE_URL and passes the raw response body to the callback. Any error, whatever its
 * cause, becomes the same fixed network-error message passed to onFailed. The request is tagged
 * with this module instance, which OkGo uses to look up or cancel requests by tag.
 */
package com.talvolix.lifes.ui.home;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class WebLoadModule implements WebLoadContract.WebViewLoadModule{

    @Override
    public void getUrl(String userID, String zzUserID, String token,String dinnerc_id,String busId,String class_id,String channel_id, final OnHttpCallBack callBack) {
        OkGo.post(AppConfig.BASE_URL + "ClientSide/Cookie.php")
                .tag(this)
                .params("userId", userID)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("dinnerc_id", dinnerc_id)
                .params("busId", busId)
                .params("class_id", class_id)
                .params("channel_id", channel_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s , Call call, Response response) {
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The superclass handler runs first, then the caller gets the fixed
                        // message instead of the exception.
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }
}
