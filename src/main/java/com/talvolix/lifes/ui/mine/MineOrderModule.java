/*
 * Sends the order screen's four requests as form POSTs through OkGo to endpoints under
 * AppConfig.BASE_URL. Each request carries userId, zzUserID (with capital ID on the wire) and
 * token, plus that action's own fields. No reply is parsed here: a successful body goes unchanged
 * to callBack.onSuccessful, and every error goes to callBack.onFailed with the same fixed message
 * string. The presenter therefore decides what the reply codes mean.
 */
package com.talvolix.lifes.ui.mine;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class MineOrderModule implements MineOrderContract.MineOrderModule {
    @Override
    public void getData(String userId, String zzUserId, String token, int order_type, int page, OnHttpCallBack callBack) {
        // Requests one page of the order list, with order_type sent as "type". Tagging each
        // request with this module instance lets OkGo cancel all of this module's pending requests
        // by that tag.
        OkGo.post(AppConfig.BASE_URL + "orderApi/order_list_P0.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserId)
                .params("token", token)
                .params("type", order_type)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The raw body is passed on as is, even when the server reports a failure
                        // code inside it.
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // super.onError keeps OkGo's default error handling. The callback then
                        // gets a fixed message instead of the exception, so the cause is not
                        // passed on.
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }

    @Override
    public void getBtnClick(String userId, String zzUserId, String token, int refund_type, int reason_type, String reason_content, int order_id, OnHttpCallBack callBack) {
        // Refund request: refund_type, reason_type, reason_content and order_id are all sent as
        // given.
        OkGo.post(AppConfig.BASE_URL + "orderApi/order_refund.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserId)
                .params("token", token)
                .params("refund_type", refund_type)
                .params("reason_type", reason_type)
                .params("reason_content", reason_content)
                .params("order_id", order_id)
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

    @Override
    public void againPayClickInfo(String userId, String zzUserId, String token, int order_id, int payment_id, OnHttpCallBack callBack) {
        // Asks the server to pay an existing order again, using the chosen payment_id.
        OkGo.post(AppConfig.BASE_URL + "orderApi/order_pay.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserId)
                .params("token", token)
                .params("order_id", order_id)
                .params("payment_id", payment_id)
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

    @Override
    public void deleteBtnClick(String userId, String zzUserId, String token, int type, int order_id, OnHttpCallBack callBack) {
        // Posts to the same refund endpoint as getBtnClick but without reason_type or
        // reason_content. Only the value sent as refund_type tells the server which action this
        // is.
        OkGo.post(AppConfig.BASE_URL + "orderApi/order_refund.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserId)
                .params("token", token)
                .params("refund_type", type)
                .params("order_id", order_id)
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
