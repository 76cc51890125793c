/*
 * Sends the car-wash screen's five server requests as asynchronous OkGo form POSTs. Each request
 * goes to a path under AppConfig.BASE_URL and carries the user id, zzUserID and token. No method
 * returns a value or keeps state: each passes the raw response body to
 * OnHttpCallBack.onSuccessful, or gives onFailed one fixed message on error. getData and
 * getPlateNumData send identical parameters, including the device position read from
 * HuiApplication, to two different endpoints. getMigraInfo and getVerfiInfo share one endpoint and
 * differ by the type value, 1 or 2, while selectVerfiInfo posts type 4 to the order endpoint.
 */
package com.talvolix.lifes.ui.home.car;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ProfessCarModule implements ProfessConstract.professModule{
    /**
     * Posts to the card-detail endpoint; plateNum goes out as plateNumber, and the fragment passes
     * an empty string when its arguments hold no plate.
     */
    @Override
    public void getData(String userId, String zzUserID, String token, String type, String serverId, String serverSmallId, String plateNum, final OnHttpCallBack callBack) {
        // Longitude and latitude are read from the application object when the request is built,
        // so a later position change does not reach a request already sent. Tagging with this
        // instance groups the request under this module in OkGo.
        PostRequest request = OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/CardDetail.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("type",type)
                .params("serverId",serverId)
                .params("serverSmallId",serverSmallId)
                .params("plateNumber",plateNum)
                .params("longitude", HuiApplication.getInstance().getLongitude())
                .params("latitude", HuiApplication.getInstance().getLatitude())
                ;
        // execute is asynchronous: this method returns at once and a callback runs when the
        // response arrives, so callers get no data on return.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                callBack.onSuccessful(s);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the fixed message reaches the caller; the exception and response are not
                // passed on, so every failure looks the same upstream.
                super.onError(call, response, e);
                callBack.onFailed("网络异常,请重新连接");
            }
        });
    }

    /**
     * Sends the same parameters as getData, to the plate-click endpoint instead; only the URL
     * differs.
     */
    @Override
    public void getPlateNumData(String userId, String zzUserID, String token, String type, String serverId, String serverSmallId, String plateNum, final OnHttpCallBack callBack) {
        PostRequest request = OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/ClickPlate.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("type",type)
                .params("serverId",serverId)
                .params("serverSmallId",serverSmallId)
                .params("plateNumber",plateNum)
                .params("longitude", HuiApplication.getInstance().getLongitude())
                .params("latitude", HuiApplication.getInstance().getLatitude())
                ;
        request.execute(new StringCallback() {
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
    public void getMigraInfo(String userId, String zzUserID, String token, String plateOld, String plateNew, String smallClassId, final OnHttpCallBack callBack) {
        // type 1 selects this operation on the shared ajaxPlate endpoint; the old and new plates
        // are sent as given, with no device position.
        PostRequest request = OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/ajaxPlate.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("type",1)
                .params("plateOld", plateOld)
                .params("plateNew",plateNew)
                .params("smallClassId",smallClassId)
                ;
        request.execute(new StringCallback() {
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
    public void getVerfiInfo(String userId, String zzUserID, String token, String smallClassId, String bussinessId, String plateNumber, String serverId, String washCardInfoId, String carClassId, final OnHttpCallBack callBack) {
        // type 2 selects the verification lookup on the same endpoint as getMigraInfo; unlike the
        // other requests here, this one carries no tag.
        PostRequest request = OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/ajaxPlate.php")
                .params("userId", userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("type",2)
                .params("smallClassId", smallClassId)
                .params("bussinessId",bussinessId)
                .params("plateNumber",plateNumber)
                .params("serverId",serverId)
                .params("washCardInfoId",washCardInfoId)
                .params("carClassId",carClassId)
               ;
        request.execute(new StringCallback() {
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
    public void selectVerfiInfo(String userId, String zzUserID, String token, int big_id, int small_id, int param_id, String car_number, int card_id, String password, int business_userid, final OnHttpCallBack callBack) {
        // type 4 and server_type 2 are fixed here; the int ids are added as form parameters, and
        // the password is sent as the user typed it.
        PostRequest request = OkGo.<String>post(AppConfig.BASE_URL + "orderApi/order_action.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("type",4)
                .params("big_id", big_id)
                .params("small_id",small_id)
                .params("param_id",param_id)
                .params("car_number",car_number)
                .params("server_type",2)
                .params("card_id",card_id)
                .params("password",password)
                .params("business_userid",business_userid);
        request.execute(new StringCallback() {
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
