/*
 * Requests the pay-bill list from the server and hands the raw response back through
 * OnHttpCallBack. The caller supplies the user ids, token, a class id, an order value and a
 * distance filter. Longitude and latitude are added from HuiApplication at request time, so the
 * results follow the location held there.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class TestTodayPayModule implements TestTodayPayConstract.TodayPayMoudle {
    @Override
    public void getPayData(String userId, String zuserId, String tocken, int type,String order_class,String distance,final OnHttpCallBack callBack) {



        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/PayBill_P0.php")
                .tag(this)
                .params("userId",userId)
                .params("zzUserID",zuserId)
                .params("token",tocken)
                .params("classId",type)
                .params("order",order_class)
                .params("distance",distance)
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
                        // All errors map to the one reconnect message; no timeout distinction is
                        // made here.
                        callBack.onFailed("网络异常,请重新连接");


                    }
                });

    }

}
