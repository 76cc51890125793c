/*
 * Sends the favor-pay HTTP requests with OkGo and passes the raw response text back through
 * OnHttpCallBack. getData posts user, token, discount flag and business ID to the bill-purchase
 * endpoint. toPay and toPay4Speed both post to the order endpoint; they differ in the fixed order
 * type (7 or 10) and in which amounts they carry. Each request is tagged with this module
 * instance, and every error is reported to the caller with the same fixed network-error text.
 */
package com.talvolix.lifes.ui.home.car;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class FavorModule implements FavorPayContract.FavorPayModule {
    @Override
    public void getData(String userId, String zzUserID, String token, int busId, int Is_dicount ,int zhifu, final OnHttpCallBack callBack) {
        // tag(this) groups the request under this module instance, so OkGo can cancel it by that
        // tag.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/PayBillBuy_P0.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("is_discount", Is_dicount)
                .params("busId", busId)
                .execute(new StringCallback() {
                    // The body is passed on unparsed; reading the server's code field is left to
                    // the callback.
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
    public void toPay(String userId, String zzUserID, String token, double sum_money, double out_money, int coupon_id, double coupon_money, double use_balance, double pay_price, int business_userid, int buy_store_id, int discount_type, double discount, int payment_id , String cardId, double aloneMoney, final OnHttpCallBack callBack) {
        // These amounts are doubles, so they are sent in Java's double text form; for example 12.5
        // goes out as "12.5" and 10 as "10.0".
        OkGo.<String>post(AppConfig.BASE_URL + "orderApi/order_action.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("type", 7)//订单类型
                .params("sum_money", sum_money)//商品总金额
                .params("out_money", out_money)//配送费用
                .params("coupon_id", coupon_id)//优惠券ID
                .params("coupon_money", coupon_money)//优惠券金额
                .params("use_balance", use_balance)//使用余额
                .params("pay_money", pay_price)//支付金额
                .params("business_userid", business_userid)//商家ID
                .params("buy_store_id", buy_store_id)//驿站ID
                .params("discount_type", discount_type)//优惠类型
                .params("discount", discount)//折扣
                .params("payment_id", payment_id)//支付方式
                .params("card_id",cardId)//我的卡包
                .params("lijianMoney",aloneMoney)//立减金额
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
    public void toPay4Speed(String userId, String zzUserID, String token, String sum_money, String use_balance, String pay_price, int business_userid, int buy_store_id, int payment_id, String cardId, String aloneMoney, String proList, final OnHttpCallBack callBack) {
        // Unlike toPay, the amounts arrive as strings and are sent exactly as given. There are no
        // delivery, coupon or discount fields, and proList carries the chosen options.
        OkGo.<String>post(AppConfig.BASE_URL + "orderApi/order_action.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("type", 10)//订单类型
                .params("sum_money", sum_money)//商品总金额
                .params("use_balance", use_balance)//使用余额
                .params("pay_money", pay_price)//支付金额
                .params("business_userid", business_userid)//商家ID
                .params("buy_store_id", buy_store_id)//驿站ID
                .params("payment_id", payment_id)//支付方式
                .params("card_id", cardId)//我的卡包
                .params("lijianMoney", aloneMoney)//立减金额
                .params("proList", proList)//选中的规格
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
