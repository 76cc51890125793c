/*
 * Fetches the food listing for one class by posting to DaySkecill.php under the configured base
 * URL, then hands the raw response text to the caller's OnHttpCallBack without parsing it.
 */
package com.talvolix.lifes.ui.home.food;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class GoodFoodModule implements GoodFoodContract.GoodFoodModule {
    @Override
    public void getFoodData(String classId, String userId, String zzUserID, String token, OnHttpCallBack callBack) {
        OkGo.<String>post(AppConfig.BASE_URL+"ClientSide/DaySkecill.php")
                .tag(this)
                .params("classId",classId)
                .params("userId",userId)
                .params("zzUserID",zzUserID)
                .params("token",token)
                .params("longitude", HuiApplication.getInstance().getLongitude())
                .params("latitude", HuiApplication.getInstance().getLatitude())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Every error reaches the caller as the same fixed network-error message;
                        // the exception and response are not passed on.
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });

    }
}
