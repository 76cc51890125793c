/*
 * Posts a paged request for the current user's records to the SaveMoney_P0 endpoint and hands the
 * raw reply text to the caller's OnHttpCallBack. Any failure reaches the caller as one fixed
 * network message instead.
 */
package com.talvolix.lifes.ui.mine;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class BillModule implements BillContract.BillModule {
    @Override
    public void getData(String userId, String zzUserID, String token, int page, final OnHttpCallBack
            callBack) {
        // The page number goes out unchanged as the page parameter. tag(this) groups the request
        // under this module instance so OkGo can cancel it by tag.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/SaveMoney_P0.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The exception is not examined, so timeouts and refused connections show
                        // the same text.
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }
}
