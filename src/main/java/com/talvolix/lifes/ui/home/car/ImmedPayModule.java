/*
 * Sends the pay-now screen's two POST requests with OkGo: one loads card purchase data for a
 * service item, the other places an order. Each request carries the user id, zzUserID and token,
 * and is tagged with this module so it can be matched by tag. Either way, the raw response string
 * goes to onSuccessful, and any request error becomes one fixed network-error message sent to
 * onFailed.
 */
package com.talvolix.lifes.ui.home.car;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ImmedPayModule implements ImmedPayContract.ImmedPayModule {
    @Override
    public void getPayData(String userId, String zzUserID, String token, String serverSmallId, final OnHttpCallBack callBack) {
        // Sends only the credentials and serverSmallId; the caller's callback parses the returned
        // string.
        PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "ClientSide/BuyCard.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("serverSmallId",serverSmallId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                callBack.onSuccessful(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The library's own error handling runs first, and then the caller gets a fixed
                // message rather than the exception.
                super.onError(call, response, e);
                callBack.onFailed("网络异常,请重新连接");
            }
        });
    }

    @Override
    public void toPay(String userId, String zzUserID, String token, int big_id, int small_id, int param_id, String car_number, int num, String price, int payment_id, final OnHttpCallBack callBack) {
        // Besides the caller's fields, every order is sent with the fixed values type 4 and
        // server_type 1. The price goes as a string, while the ids and quantity are ints.
        PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "orderApi/order_action.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("type",4)
                .params("big_id",big_id)
                .params("small_id",small_id)
                .params("param_id",param_id)
                .params("car_number",car_number)
                .params("server_type",1)
                .params("num",num)
                .params("price",price)
                .params("payment_id",payment_id);
        postRequest.execute(new StringCallback() {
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
