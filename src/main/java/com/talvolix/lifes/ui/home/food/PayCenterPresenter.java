/*
 * Drives the payment-center screen in two steps: getData loads the order data and shows it, and
 * getPayOrder submits the order and hands the server's raw reply to the view. Both read the user
 * IDs and token from the application singleton at call time and show progress until the callback
 * arrives.
 */
package com.talvolix.lifes.ui.home.food;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.PayCenterData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class PayCenterPresenter implements PayCenterContract.PayCenterPresenter {

    public PayCenterContract.PayCenterView iView;
    public PayCenterContract.PayCenterModule iModule;

    public PayCenterPresenter(PayCenterContract.PayCenterView iView) {
        this.iView = iView;
        iModule = new PayCenterModule();
    }

    @Override
    public void getData(String groupId, String busId, String skecillId) {
        iView.showProgress();
        iModule.getData(HuiApplication.getInstance().getUserId_2(),HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),groupId,busId,skecillId, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String str) {
                Gson gson=new Gson();
                // The reply is parsed with Gson and branched on its code: 200 shows the data, 201
                // shows an expired-token message, and any other code shows the server's msg.
                PayCenterData payCenterData = gson.fromJson(str, PayCenterData.class);
                if(payCenterData.getCode()==200){
                    iView.hideProgress();
                    iView.showData(payCenterData);
                }else if(payCenterData.getCode()==201){
                       iView.hideProgress();
                       iView.showInfo("token过期");
                }else {
                      iView.hideProgress();
                      iView.showInfo(payCenterData.getMsg());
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
    public void getPayOrder(int seckill_id, String payment_id, String use_balance, int num,
                            String pay_money, String card_id, double aloneMoney) {
        iView.showProgress();
        iModule.getPayOrder(HuiApplication.getInstance().getUserId_2(),HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),seckill_id, payment_id, use_balance, num,
                pay_money, card_id,aloneMoney,new OnHttpCallBack() {
            @Override
            public void onSuccessful(String str) {
                // Nothing is parsed here; the body goes to showPayInfo as text, so the view must
                // read the order reply itself.
                iView.hideProgress();
                iView.showPayInfo(str);
            }

            @Override
            public void onFailed(String message) {
                // A network failure hides progress and shows the module's fixed network-error
                // message.
                iView.hideProgress();
                iView.showInfo(message);
            }
        });
    }
}
