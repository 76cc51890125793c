/*
 * Sends the order-food list query to the server with OkGo and passes the raw response text back
 * through an OnHttpCallBack. The caller's filter values, ids and token are posted as form fields,
 * along with the longitude and latitude read from HuiApplication when the request is built. The
 * module keeps no state of its own, so each getData call is an independent request.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class TestTodayOrderModule implements TestTodayOrderContract.TestTodayOrderModule {

    @Override
    public void getData(String type, String around, String popularity, String userId,
                        String zUserId, String token, final OnHttpCallBack callBack) {


        // Each .tag(this) stores the same object, so the request ends up tagged with this module
        // instance.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/OrderFood.php")
                .tag(this)
                .params("classId", type)
                .tag(this)
                .params("near", around)
                .tag(this)
                .params("popular", popularity)
                .tag(this)
                .params("userId", userId)
                .tag(this)
                .params("zzUserID", zUserId)
                .tag(this)
                .params("token", token)
                .params("longitude", HuiApplication.getInstance().getLongitude())
                .params("latitude", HuiApplication.getInstance().getLatitude())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String o, Call call, Response response) {
                        // The body is handed on unparsed; checking the server's code field is left
                        // to the callback's owner.
                        callBack.onSuccessful(o);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Every failure reaches the caller as one fixed reconnect message,
                        // whatever the exception, so the cause is not passed on.
                        callBack.onFailed("网络异常,请重新连接");


                    }
                });
    }
}
