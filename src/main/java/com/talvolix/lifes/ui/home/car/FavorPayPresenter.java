/*
 * Connects a FavorPayView to FavorModule. Each call adds the current user IDs and token from
 * HuiApplication, starts the request and routes the reply back to the view. getData parses the
 * reply itself and picks a view method by its code, while toPay and toPay4Speed pass the raw reply
 * to showPayInfo. Every callback path calls hideProgress before reporting, so the view's loading
 * state closes on success and on failure alike.
 */
package com.talvolix.lifes.ui.home.car;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.FavorPayData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.override.api.beans.resp.ConfirmOrderRespBean;

public class FavorPayPresenter implements FavorPayContract.FavorPayPresenter{
    public FavorPayContract.FavorPayModule iModule;
    public FavorPayContract.FavorPayView iView;

    /**
     * The module is always a new FavorModule; only the view comes from the caller.
     */
    public FavorPayPresenter(FavorPayContract.FavorPayView iView) {
        this.iView = iView;
        this.iModule = new FavorModule();
    }

    @Override
    public void getData(int Is_dicount, int zhifu, int busId) {
        // Credentials are read when the call is made, so a token cleared after an expiry affects
        // the next request.
        iModule.getData(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),
                busId,
                Is_dicount,
                zhifu,
                new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        Gson gson = new Gson();
                        FavorPayData data = gson.fromJson(str, FavorPayData.class);
                        // Code 200 shows the data. Code 201 becomes the exact text "token过期",
                        // which Change_Car_Activity.showInfo treats as expiry. Any other code
                        // shows the server's msg.
                        if (data.getCode() == 200) {
                            iView.hideProgress();
                            iView.showData(data);
                            // A TestFavorPayActivity view also gets the same JSON parsed as
                            // ConfirmOrderRespBean, after the FavorPayData version has been shown.
                            if (iView instanceof TestFavorPayActivity){
                                ((TestFavorPayActivity)iView).showData(gson.fromJson(str,ConfirmOrderRespBean.class));
                            }

                        } else if (data.getCode() == 201) {
                            iView.hideProgress();
                            iView.showInfo("token过期");
                        } else {
                            iView.hideProgress();
                            iView.showInfo(data.msg);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }

    @Override
    public void toPay(double sum_money, double out_money, int coupon_id, double coupon_money, double use_balance, double pay_price, int business_userid, int buy_store_id, int discount_type, double discount, int payment_id, String cardId, double aloneMoney) {
        iView.showProgress();
        iModule.toPay(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),
                sum_money,
                out_money,
                coupon_id,
                coupon_money,
                use_balance,
                pay_price,
                business_userid,
                buy_store_id,
                discount_type,
                discount,
                payment_id,
                cardId,
                aloneMoney,
                new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        iView.hideProgress();
                        // The reply reaches the view unparsed, with no code check here; deciding
                        // whether the payment succeeded is up to showPayInfo.
                        iView.showPayInfo(str);
                    }

                    @Override
                    public void onFailed(String message) {
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }

    @Override
    public void toPay4Speed(String sum_money, String use_balance, String pay_price, int business_userid, int buy_store_id, int payment_id, String cardId, String aloneMoney, String proList) {
        // Follows the same progress and callback flow as toPay, for the order-type-10 request that
        // FavorModule builds.
        iView.showProgress();
        iModule.toPay4Speed(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),
                sum_money,
                use_balance,
                pay_price,
                business_userid,
                buy_store_id,
                payment_id,
                cardId,
                aloneMoney,
                proList,
                new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        iView.hideProgress();
                        iView.showPayInfo(str);
                    }

                    @Override
                    public void onFailed(String message) {
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }

}
