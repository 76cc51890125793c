/*
 * Runs a search as one POST to ClientSide/HotSearch.php. It sends the caller's ids, token, type
 * and query text, a fixed searchType of "general", and longitude and latitude read from
 * HuiApplication. City and district are not sent. The body comes back unparsed through
 * onSuccessful, and any failure arrives as the reconnect message.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Package: com.talvolix.lifes.ui.home.test
 * @ClassName: TestHomeSearchModule
 */

public class TestHomeSearchModule implements TestHomeSearchContract.SearchModule {
    @Override
    public void searchData(String userId, String zzUserID, String token, int type, String search, final OnHttpCallBack httpCallBack) {
        // The request is tagged with this module instance. Callers choose only type and search,
        // and every other field is fixed or taken from app state.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/HotSearch.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("type", type)
                .params("search", search)
                .params("searchType", "general")
                .params("longitude", HuiApplication.getInstance().getLongitude())
                .params("latitude", HuiApplication.getInstance().getLatitude())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        httpCallBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The cause is dropped, so a timeout and a refused connection look the
                        // same to the caller.
                        super.onError(call, response, e);
                        httpCallBack.onFailed("网络异常,请重新连接");
                    }
                });
    }
}
