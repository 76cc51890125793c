/*
 * Presenter of the buy-card screen. Each call shows progress, sends the request through
 * ImmedPayModule with the user ids and token from HuiApplication, and hides progress on any answer
 * before routing it. The card data is parsed with Gson into ImmedPayShowData. The order answer is
 * read with JSONObject and kept in payInfo for the payment step.
 */
package com.talvolix.lifes.ui.home.car;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.ImmedPayShowData;
import com.talvolix.lifes.inter.OnHttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the buy-card page and places the card order. Code 200 goes on to the view, 201 becomes
 * the fixed text "token过期", any other code shows the server's msg.
 */
public class ImmedPayPresenter implements ImmedPayContract.ImmedPayPresenter {

    public ImmedPayContract.ImmedPayView iView;
    public ImmedPayContract.ImmedPayModule iModule;
    /**
     * The whole answer of the last order placed, which carries what the payment channel needs.
     */
    public String payInfo;

    public ImmedPayPresenter(ImmedPayContract.ImmedPayView iView) {
        this.iView = iView;
        iModule = new ImmedPayModule();
    }

    @Override
    public void getPayData(String serverSmallId) {
        iView.showProgress();
        iModule.getPayData(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), serverSmallId, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String json) {
                        iView.hideProgress();
                        // The whole body maps onto ImmedPayShowData; the view reads only its data
                        // block.
                        ImmedPayShowData data = new Gson().fromJson(json, ImmedPayShowData.class);
                        if (data.getCode() == 200) {
                            iView.showData(data);
                        } else if (data.getCode() == 201) {
                            iView.showInfo("token过期");
                        } else {
                            iView.showInfo(data.getMsg());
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
    public void toPay(int big_id, int small_id, int param_id, String car_number, int num, String price, int payment_id) {
        iView.showProgress();
        iModule.toPay(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), big_id, small_id, param_id, car_number, num, price, payment_id,
                new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String json) {
                        iView.hideProgress();
                        try {
                            JSONObject object = new JSONObject(json);
                            // optInt gives 0 when code is missing, so such an answer falls to the
                            // msg branch.
                            if (object.optInt("code") == 200) {
                                // payInfo is set before showPayInfo because the view reads it
                                // there for non-balance payments. An answer with any other code
                                // leaves the previous value in place.
                                payInfo = json;
                                JSONObject data = object.optJSONObject("data");
                                // A missing data block still reaches the view, with order id 0 and
                                // an empty order number.
                                iView.showPayInfo(data == null ? 0 : data.optInt("orderId"),
                                        data == null ? "" : data.optString("orderNo"));
                            } else if (object.optInt("code") == 201) {
                                iView.showInfo("token过期");
                            } else {
                                iView.showInfo(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }
}
