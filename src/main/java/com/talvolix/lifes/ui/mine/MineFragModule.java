/*
 * Posts the user ids and token to ClientSide/MyCenter.php and hands the reply text, unparsed, to
 * the callback's onSuccessful. Any request error becomes onFailed with a fixed network message.
 * The request is tagged with this module, so OkGo can find it by that tag.
 */
package com.talvolix.lifes.ui.mine;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks ClientSide/MyCenter.php for what the mine tab shows; the raw reply goes to the caller.
 */
public class MineFragModule implements MineFragContract.MineFragModule {
    @Override
    public void getData(String userId, String zzUserId, String tocken, final OnHttpCallBack callBack) {
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/MyCenter.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserId)
                .params("token", tocken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The library's own error handling runs before the caller hears of the
                        // failure.
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }
}
