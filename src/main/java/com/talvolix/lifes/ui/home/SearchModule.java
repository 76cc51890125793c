/*
 * Posts a hot-search request to the server's HotSearch.php endpoint with the user's ids, token,
 * position and search text, then hands the raw response text or a fixed network-error message to
 * the callback.
 */
package com.talvolix.lifes.ui.home;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class SearchModule implements SearchContract.SearchModule {

    /**
     * 热搜
     *
     * @param userID          用户id
     * @param zzUserID        zz用户id
     * @param token           token
     * @param type            类型
     * @param search          搜索内容
     * @param callBack        回调
     */
    @Override
    public void searchData(String userID, String zzUserID, String token, int type, String search, final OnHttpCallBack callBack) {
        // Tagging with this module lets OkGo cancel the request by tag. The presenter's page
        // number arrives as the "type" parameter, searchType is fixed, and the coordinates are
        // read from the application at call time.
        OkGo.post(AppConfig.BASE_URL + "ClientSide/HotSearch.php")
                .tag(this)
                .params("userId", userID)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("type", type)
                .params("search", search)
                .params("searchType", "maidan")
                .params("longitude", HuiApplication.getInstance().getLongitude())
                .params("latitude", HuiApplication.getInstance().getLatitude())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Every failure reports the same fixed message, so the exception and
                        // response are not passed on.
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });

    }
}
