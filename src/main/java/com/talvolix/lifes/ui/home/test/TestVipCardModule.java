/*
 * Performs the three network requests behind the VIP card screen with OkGo: card info, placing the
 * card order, and the buy-card request whose reply goes to the payment-id path. Each method posts
 * the user ids and token supplied by the presenter, tags the request with this module, and
 * forwards the raw response text to the OnHttpCallBack unparsed. Only getData also sends the
 * device location. Errors become short user-facing messages; toPay and getPaymentId give timeouts
 * their own message, while getData does not.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;

public class TestVipCardModule implements TestVipCardContract.TestVipCardModule {
    @Override
    public void getData(String userId, String zzUserId, String tocken, int type, final OnHttpCallBack callBack) {


        // type is passed straight through; the presenter treats type 3 specially when the reply
        // comes back, but the request is built the same way for every value.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/VipCardInfo.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserId)
                .params("token",tocken)
                .params("type",type)
                .params("longitude", HuiApplication.getInstance().getLongitude())
                .params("latitude", HuiApplication.getInstance().getLatitude())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String o, Call call, Response response) {

                        callBack.onSuccessful(o);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");


                    }
                });


    }

    @Override
    public void toPay(String userId, String zzUserId, String tocken, String payInfo, String payType, final OnHttpCallBack callBack) {

        // Purchase goes to the orderApi order endpoint rather than ClientSide; payInfo is sent as
        // vipcard_id and payType as payment_id, so callers must pass the card id first and the
        // payment id second.
        OkGo.<String>post(AppConfig.BASE_URL + "orderApi/order_action.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserId)
                .params("token",tocken)
                .params("vipcard_id",payInfo)
                .params("payment_id",payType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String o, Call call, Response response) {

                        // Returned as raw text; the presenter's toPay passes it to the view
                        // without checking a code.
                        callBack.onSuccessful(o);

                    }

                    // Unlike getData, this request splits failures by cause: a timeout gets its own
                    // message, and a refused connection or any other exception the reconnect
                    // message.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // super.onError runs first, so the base callback's own handling still
                        // happens before the message is chosen.
                        super.onError(call, response, e);
                        // For example, a SocketTimeoutException yields the timeout message, while
                        // a ConnectException or any other IOException yields the reconnect
                        // message.
                        if (e instanceof ConnectException) {
                            callBack.onFailed("网络异常,请重新连接");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFailed("网络请求超时");
                        } else {
                            callBack.onFailed("网络异常,请重新连接");
                        }

                    }
                });
    }

    @Override
    public void getPaymentId(String userId, String zzUserId, String tocken, final OnHttpCallBack callBack) {

        // Posts only the identity fields, with no card or location data; the reply is handed to
        // the view through showPaymentId.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/BuyVipCard.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserId)
                .params("token",tocken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String o, Call call, Response response) {

                        callBack.onSuccessful(o);

                    }

                    // Same split as toPay.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (e instanceof ConnectException) {
                            callBack.onFailed("网络异常,请重新连接");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFailed("网络请求超时");
                        } else {
                            callBack.onFailed("网络异常,请重新连接");
                        }

                    }
                });

    }
}
