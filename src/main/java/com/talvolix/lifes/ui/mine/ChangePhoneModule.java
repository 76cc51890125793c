package com.talvolix.lifes.ui.mine;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;

public class ChangePhoneModule implements ChangePhoneContract.ChangePhoneModule {
    @Override
    public void sendMessage(String userName, String userId, String zzUserID, String token, String phone, int type, final OnHttpCallBack callBack) {
        // Sends the request for an SMS code and hands back the reply. messageType is always sent
        // as 3, whatever the caller passes; the caller's own value goes out as type.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/ShortMessage.php")
                .tag(this)
                .params("userName", userName)
                .params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("messageType",3)
                .params("phone",phone)
                .params("type",type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Every failure in sending the code, timeouts included, reaches the caller
                        // as the single network message.
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }

    @Override
    public void valiPhone(String userId, String zzUserID, String token, String phoneCode, String phoneMd, String phone, final OnHttpCallBack callBack) {
        // Sends the entered code together with phoneMd and phone exactly as given; the module
        // checks or changes none of them.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/ValidatePhone.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("phoneCode",phoneCode)
                .params("phoneMd",phoneMd)
                .params("phone",phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body passes through as text, and ChangePhonePresenter reads its code
                        // field.
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }

    @Override
    public void changePhone(String userId, String zzUserID, String token, String phoneCode, String phoneOldMd, String phoneNewMd, String phoneOld, String phoneNew, final OnHttpCallBack callBack) {
        // Carries the code, both numbers and their phoneOldMd and phoneNewMd values, and only
        // forwards them.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/ChangePhone.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("phoneCode",phoneCode)
                .params("phoneOldMd",phoneOldMd)
                .params("phoneNewMd",phoneNewMd)
                .params("phoneOld",phoneOld)
                .params("phoneNew",phoneNew)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Success here only means a reply body arrived; a body with code 201 still
                        // comes through this path.
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Here failures are split by cause: a timeout has its own text, a refused
                        // or lost connection and any other failure the network one.
                        if (e instanceof ConnectException){
                            callBack.onFailed("网络异常,请重新连接");
                        }else if (e instanceof SocketTimeoutException){
                            // Only this request gives a timeout its own message; sendMessage and
                            // valiPhone use one text for every failure.
                            callBack.onFailed("网络请求超时");
                        }else {
                            callBack.onFailed("网络异常,请重新连接");
                        }
                    }
                });
    }
}
