/*
 * Sends the card bag request to the server as a form POST and reports back only through callBack:
 * the raw response text on success, or a fixed Chinese message on failure.
 */
package com.talvolix.lifes.ui.group;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;

public class MineCardModule implements MineCardContracrt.MineCardModule {

    @Override
    public void getMineCard(String userName, String userid, String zz_user_id, String cityName, String countyName, int type, final OnHttpCallBack callBack) {
        // Server field names differ from the parameters: userid goes as userId and zz_user_id as
        // zzUserID. tag(this) ties the request to this module instance.
        PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "ClientSide/cardBagUserUser.php")
                .tag(this)
                .params("userName",userName)
                .params("userId",userid)
                .params("zzUserID",zz_user_id)
                .params("cityName",cityName)
                .params("countyName",countyName)
                .params("type",type);
        // execute runs the request asynchronously, so getMineCard returns before callBack is
        // called; callBack must not be null, because every branch calls it.
        postRequest.execute(new StringCallback() {
                // The body is passed on as it arrives; any parsing is left to callBack.
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    //请求成功
                    callBack.onSuccessful(s);
                }
                // super.onError runs before the exception type picks the message.
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // A timeout has its own message; every other failure gets the network one.
                    if (e instanceof ConnectException) {
                        //ConnectException这个异常就是网络没有连接
                        callBack.onFailed("网络异常,请重新连接");
                    } else if (e instanceof SocketTimeoutException) {
                        //SocketTimeoutException这个异常是网络链接超时
                        callBack.onFailed("网络请求超时");
                    } else {
                        callBack.onFailed("网络异常,请重新连接");
                    }
                }
            });
    }
}
