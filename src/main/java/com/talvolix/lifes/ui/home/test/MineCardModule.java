/*
 * Sends the card-bag HTTP POSTs through OkGo, one method per server script under
 * AppConfig.BASE_URL. Each method copies its arguments into form parameters, runs the request
 * asynchronously and reports through the OnHttpCallBack it was given. The raw response body goes
 * to onSuccessful unparsed, and any OkGo error becomes onFailed with one fixed reconnect message.
 * The class keeps no state between calls; MineCardPresenter supplies the session values and does
 * all the parsing.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.override.helper.StringHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Package: com.talvolix.lifes.ui.home.test
 * @ClassName: MineCardModule
 */

public class MineCardModule implements MineCardContracrt.MineCardModule {
    @Override
    public void getMineCard(String userName, String userId, String zzUserID, String token, String cityName, String countyName, int type, final OnHttpCallBack callBack) {
        // The request is tagged with this module instance, so OkGo can cancel this module's
        // pending requests by that tag. The screen's city, county and type go out as given.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/CardBagByUserUse.php")
                .tag(this)
                .params("userName",userName)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("cityName",cityName)
                .params("countyName",countyName)
                .params("type",type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is handed on untouched; the presenter reads the server's code
                        // field from it.
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The exception and response are not passed on. Whatever failed, the
                        // caller receives the same reconnect message.
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }

    @Override
    public void getRedPackage(String userName, String userId, String zzUserID, String token, String cityName, String countyName, int type, int id, int is_client, final OnHttpCallBack callBack) {
        // type only selects the script and is not itself sent. With 1 the request goes to
        // ReceiveCardBagLijianMoney.php; with any other value, e.g. 0 or 2, it goes to
        // ReceiveCardBagRedBag.php.
        String redPackageUrl = 1 == (type) ? "ReceiveCardBagLijianMoney.php" : "ReceiveCardBagRedBag.php";
        // The URL is assembled from BASE_URL, "ClientSide/" and the chosen script name through a
        // %s pattern. The other methods build the same kind of URL by concatenation.
        OkGo.<String>post(StringHandler.format("%sClientSide/%s",AppConfig.BASE_URL,redPackageUrl))
                .tag(this)
                .params("userName",userName)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("cityName",cityName)
                .params("countyName",countyName)
                .params("id",id)
                .params("is_client",is_client)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The raw body is passed on, as in getMineCard.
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
    public void bindCardInfo(String userId, String zzUserID, String token, String car_number, int card_id, final OnHttpCallBack callBack) {
        // Unlike the ClientSide scripts, this posts to orderApi/order_action.php. It adds a fixed
        // type 4 and server_type 3 to the car_number and card_id, so callers cannot change those
        // two values.
        OkGo.<String>post(AppConfig.BASE_URL + "orderApi/order_action.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("car_number",car_number)
                .params("type",4)
                .params("server_type",3)
                .params("card_id",card_id)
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
    public void bindCardsInfo(String userId, String zzUserID, String token, String car_number, final OnHttpCallBack callBack) {
        // Works like bindCardInfo but posts to orderApi/cardBagBand.php. It sends only the car
        // number, with no card id and no fixed type fields.
        OkGo.<String>post(AppConfig.BASE_URL + "orderApi/cardBagBand.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("car_number",car_number)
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
    public void cardBagBand(String userId, String zzUserID, String token, String numbers, String id, final OnHttpCallBack callBack) {
        // The path differs from bindCardsInfo's orderApi/cardBagBand.php only by folder. The id
        // argument is sent under the field name cardbag_use_id, and numbers is sent unchanged.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/cardBagBand.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("numbers",numbers)
                .params("cardbag_use_id",id)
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
