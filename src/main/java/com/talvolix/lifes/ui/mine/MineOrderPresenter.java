/*
 * Turns the order screen's actions into module calls, and the replies into view updates. Each
 * action first calls iView.showProgress. It then hands the module the user id, zUserId and token,
 * read from HuiApplication at that moment, along with the action's own arguments. The callbacks
 * show parsed data, the raw body or a message. The list reply is parsed with Gson into
 * MineOrderData and the pay reply with JSONObject. Refund and delete replies reach the view
 * unparsed.
 */
package com.talvolix.lifes.ui.mine;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.MineOrderData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MineOrderPresenter implements MineOrderContract.MineOredrPresenter {
    /**
     * The constructor always creates a new MineOrderModule, so requests from each presenter carry
     * their own OkGo tag.
     */
    public MineOrderContract.MineOrderView iView;
    public MineOrderContract.MineOrderModule iModule;

    public MineOrderPresenter(MineOrderContract.MineOrderView iView) {
        this.iView = iView;
        iModule = new MineOrderModule();
    }

    @Override
    public void getData(int order_type, int page) {
        iView.showProgress();
        iModule.getData(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(), HuiApplication.getInstance().getTocken(), order_type, page, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String result) {
                Gson gson = new Gson();
                try {
                    MineOrderData data = gson.fromJson(result, MineOrderData.class);
                    // Only code 200 reaches showData. Code 201 shows one fixed message, and any
                    // other code, such as 404, shows a second one.
                    if (data.getCode() == 200) {
                        iView.hideProgress();
                        iView.showData(data);
                    } else if (data.getCode() == 201) {
                        iView.hideProgress();
                        iView.showInfo("token过期");
                    } else {
                        iView.hideProgress();
                        iView.showInfo("暂无订单");
                    }
                } catch (Exception e) {
                    // an empty body (Gson gives null) or one that is not JSON
                    iView.hideProgress();
                    iView.showInfo(StringUtils.getDataString());
                }
            }

            @Override
            public void onFailed(String message) {
                // The message is the module's fixed network-error string.
                iView.hideProgress();
                iView.showInfo(message);
            }
        });
    }

    @Override
    public void getBtnClick(int refund_type, int reason_type, String reason_content, int order_id) {
        iView.showProgress();
        iModule.getBtnClick(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(), HuiApplication.getInstance().getTocken(), refund_type, reason_type, reason_content, order_id, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String result) {
                iView.hideProgress();
                // The body is not checked here, so any failure code inside it must be handled by
                // the view.
                iView.showBtnClickInfo(refund_type, result);
            }

            @Override
            public void onFailed(String message) {
                iView.hideProgress();
                iView.showInfo(message);
            }
        });
    }

    @Override
    public void againPayClickInfo(int order_id, int payment_id) {
        iView.showProgress();
        iModule.againPayClickInfo(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(), HuiApplication.getInstance().getTocken(), order_id, payment_id, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 when code is missing, so such a reply falls to the last
                    // branch. Codes 200 and 300 both pass payment_id as operate. For example,
                    // {"code":500} reaches the view as againPayClickInfo(-1, body), which lets the
                    // view tell that reply apart.
                    if (jsonObject.optInt("code") == 200) {
                        iView.hideProgress();
                        iView.againPayClickInfo(payment_id, result);
                    } else if (jsonObject.optInt("code") == 201) {
                        iView.hideProgress();
                        iView.showInfo("token过期");
                    } else if (jsonObject.optInt("code") == 300) {
                        iView.hideProgress();
                        iView.againPayClickInfo(payment_id, result);
                    } else {
                        iView.hideProgress();
                        iView.againPayClickInfo(-1, result);
                    }
                } catch (JSONException e) {
                    // Reached when the body is not a JSON object; the message then comes from
                    // StringUtils.getDataString, as in getData's catch.
                    e.printStackTrace();
                    iView.hideProgress();
                    iView.showInfo(StringUtils.getDataString());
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
    public void deleteBtnClick(int refund_type, int order_id) {
        iView.showProgress();
        iModule.deleteBtnClick(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(), HuiApplication.getInstance().getTocken(), refund_type, order_id, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String result) {
                // On success only showDeleteClickInfo is called, with the raw body; in this method
                // hideProgress runs only on failure.
                iView.showDeleteClickInfo(result);
            }

            @Override
            public void onFailed(String message) {
                iView.hideProgress();
                iView.showInfo(message);
            }
        });
    }
}
