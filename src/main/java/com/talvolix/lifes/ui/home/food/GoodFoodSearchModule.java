/*
 * Sends a search query to HotSearch.php and passes the unparsed response text, or a fixed
 * network-error message, to the supplied callback.
 */
package com.talvolix.lifes.ui.home.food;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class GoodFoodSearchModule implements GoodFoodSearchContract.SearchModule {
    @Override
    public void searchData(String userId,String zzUserID,String token, int type, String search, OnHttpCallBack callBack) {
        // The request is tagged with this module instance, which is the key OkGo uses to cancel
        // requests by tag.
        OkGo.<String>post(AppConfig.BASE_URL+"ClientSide/HotSearch.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("type",type)
                .params("search", search)
                .params("searchType","skecill")
                .params("longitude", HuiApplication.getInstance().getLongitude())
                .params("latitude", HuiApplication.getInstance().getLatitude())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Any failure reaches the caller only as the same fixed network-error
                        // message; the exception is dropped.
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });


    }
}
