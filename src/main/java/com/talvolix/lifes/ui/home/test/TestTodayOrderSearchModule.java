/*
 * Posts an order-food search to the server's hot-search endpoint and returns the raw response text
 * to the caller through OnHttpCallBack. The user ids, token, search type and keyword come from the
 * caller. The location is read from HuiApplication when the request is built.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class TestTodayOrderSearchModule implements TestTodayOrderSearchContract.SearchModule {
    @Override
    public void searchData(String uid, String zzUserId, String tocken, int type, String name, final OnHttpCallBack callBack) {

        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/HotSearch.php")
                .tag(this)
                .params("userId", uid)
                .params("zzUserID", zzUserId)
                .params("token", tocken)
                .params("type", type)
                .params("search", name)
                .params("searchType", "orderFood")
                .params("longitude", HuiApplication.getInstance().getLongitude())
                .params("latitude", HuiApplication.getInstance().getLatitude())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String o, Call call, Response response) {

                        callBack.onSuccessful(o);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Any error, including a timeout, reaches the caller as the same reconnect
                        // message.
                        callBack.onFailed("网络异常,请重新连接");

                    }
                });


    }
}
