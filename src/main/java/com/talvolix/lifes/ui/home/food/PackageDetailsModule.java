/*
 * Posts the four package IDs with the user's IDs, token and current location to SkecillDetail.php
 * and returns the raw response text through the callback, leaving all parsing to the presenter.
 */
package com.talvolix.lifes.ui.home.food;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class PackageDetailsModule implements PackageDetailsContract.PackDetailsModule {
    @Override
    public void getDetailsData(String classId, String skecillId, String busId, String groupId, String userId, String zzUserID, String token,OnHttpCallBack callBack) {
        OkGo.<String>post(AppConfig.BASE_URL+"ClientSide/SkecillDetail.php")
                .tag(this)
                .params("classId",classId)
                .params("skecillId",skecillId)
                .params("busId",busId)
                .params("groupId",groupId)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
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
                        // Network and HTTP errors collapse into one fixed network-error message,
                        // so the presenter cannot tell them apart.
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }
}
