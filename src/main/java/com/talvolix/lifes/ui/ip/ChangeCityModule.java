/*
 * Posts a type, a city name and a country name to the CityListV2B endpoint. It forwards either the
 * reply text or a fixed network-error message to the callback.
 */
package com.talvolix.lifes.ui.ip;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeCityModule implements ChangeCityContract.ChangeCityModule {

    @Override
    public void getCityModule(int type, String cityName, String countryName, final OnHttpCallBack callBack) {
        // The type goes out as an int parameter next to the two names, and the tag lets OkGo
        // cancel the request by this module.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/CityListV2B.php")
                .tag(this).params("type", type)
                .params("cityName", cityName)
                .params("countryName", countryName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Every failure, whatever its exception, is reported with the same
                        // "network error, please reconnect" text.
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });

    }
}
