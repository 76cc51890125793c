/*
 * Sends the logout and update-check form posts with OkGo and hands each reply, unparsed, to the
 * given OnHttpCallBack. Both requests are tagged with this module instance, so OkGo can cancel
 * them by that tag. Any HTTP or network error becomes the same fixed reconnect message through
 * onFailed, and the exception itself is not passed on.
 */
package com.talvolix.lifes.ui.mine;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.override.helper.DeviceHelper;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Posts the logout and the update check; the raw replies go to the caller.
 */
public class SettingModule implements SettingContract.SettingModule {
    @Override
    public void toOutLogin(String userName, String userId, String zzUserID, String token, String marked, final OnHttpCallBack callBack) {
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/LoginOut.php")
                .tag(this)
                .params("userName", userName)
                .params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("marked", marked)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body goes on as the raw string, so checking its code is left to the
                        // callback.
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The superclass handler runs first; the caller then gets the fixed
                        // message instead of the exception.
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }

    @Override
    public void toUpdate(String verId, final OnHttpCallBack callBack) {
        // The same check as the one at start (MainModule), without its dialog.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSSchool/SUpdate.php")
                .tag(this)
                .params("versionName", verId)
                .params("supplier", DeviceHelper.generateBrandInfo())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }
}
