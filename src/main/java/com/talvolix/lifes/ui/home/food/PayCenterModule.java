/*
 * Performs the two payment-center requests: getData posts the group, business and skecill IDs to
 * SkecillPay.php, and getPayOrder posts order details to orderApi/order_action.php. Both forward
 * the raw response text to the callback and map every error to one fixed network-error message.
 * Unlike the other food modules, neither request sends location.
 */
package com.talvolix.lifes.ui.home.food;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class PayCenterModule implements PayCenterContract.PayCenterModule {
    @Override
    public void getData(String userId,String zzUserID,String token,String groupId, String busId, String skecillId,OnHttpCallBack callBack) {
        OkGo.<String>post(AppConfig.BASE_URL+"ClientSide/SkecillPay.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("groupId",groupId)
                .params("skecillId",skecillId)
                .params("busId",busId)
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
    public void getPayOrder(String userId,String zzUserID,String token, int seckill_id, String payment_id, String use_balance, int num,
                            String pay_money, String card_id, double aloneMoney,OnHttpCallBack callBack) {
        OkGo.<String>post(AppConfig.BASE_URL+"orderApi/order_action.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("type",2)
                .params("seckill_id",seckill_id)
                .params("payment_id",payment_id)
                .params("use_balance",use_balance)
                .params("num",num)
                .params("pay_money", pay_money)
                .params("card_id", card_id)
                .params("lijianMoney",aloneMoney)
                 .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The order reply is passed on unparsed; the presenter forwards it whole
                        // to showPayInfo.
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
