/*
 * Sends the four car-plate requests with OkGo to one endpoint, told apart by the "tag" parameter.
 * A GET with add fetches the prefix lists, and POSTs save a plate (add plus plateNumber), delete
 * one (del plus plateId) or list the cars (list). Every request carries userId, zzUserID and token
 * and hands the raw body to the callback on success. Any failure is replaced with one fixed
 * network-error message, so callers never see the exception.
 */
package com.talvolix.lifes.ui.home.car;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class CarManagerModule implements CarManagerContract.IModule {


    @Override
    public void addCar(String userId, String zzUserID, String token, final OnHttpCallBack callBack) {

      // This is the only GET here. Its body is parsed by CarManagerPresenter.addCar and, on code
      // 200, passed to plateData as the province and alpha lists.
      OkGo.<String>get(AppConfig.BASE_URL +
                "ClientSide/CarPlateNumber.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("tag","add")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, Response response) {
                        callBack.onSuccessful(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                        // super.onError runs the library's default handling first; the exception
                        // itself is not passed to the callback, only the fixed message.
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }

                });
    }

    @Override
    public void postaddCar(String userId, String zzUserID, String token, String plateNumber, final OnHttpCallBack callBack) {

        // This uses the same "add" tag as the GET above. The POST method and the plateNumber
        // parameter make it the save request.
        OkGo.<String>post(AppConfig.BASE_URL +
                "ClientSide/CarPlateNumber.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("tag","add")
                .params("plateNumber",plateNumber)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, Response response) {
                        callBack.onSuccessful(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }

                });
    }

    @Override
    public void deleteCar(String userId, String zzUserID, String token, int plateId, final OnHttpCallBack callBack) {
        OkGo.<String>post(AppConfig.BASE_URL +
                "ClientSide/CarPlateNumber.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("tag","del")
                .params("plateId",plateId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, Response response) {
                        callBack.onSuccessful(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }

                });
    }

    @Override
    public void showCar(String userId, String zzUserID, String token, final OnHttpCallBack callBack) {

        OkGo.<String>post(AppConfig.BASE_URL +
                "ClientSide/CarPlateNumber.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("tag","list")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, Response response) {
                        callBack.onSuccessful(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }

                });
    }




}
