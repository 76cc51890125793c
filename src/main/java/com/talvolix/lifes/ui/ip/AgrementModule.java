/*
 * Posts the agreement type to ClientSide/Agreement.php through OkGo, tagged with this module. The
 * reply string is passed to onSuccessful exactly as received, with no parsing or status check. Any
 * failure reports one fixed network-error message through onFailed.
 */
package com.talvolix.lifes.ui.ip;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks ClientSide/Agreement.php for the agreement of one type; the raw reply goes to the caller.
 */
public class AgrementModule implements AgrementContract.AgrementModule {
    @Override
    public void getData(int type, final OnHttpCallBack callBack) {
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/Agreement.php")
                .tag(this)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent handler runs first. Only the fixed text reaches the caller,
                        // not the exception or response.
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }
}
