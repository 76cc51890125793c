/*
 * Connects a MineCardView to MineCardModule for the card-bag screens. Each action first shows
 * progress, then fills the session values it needs from the HuiApplication singleton and starts
 * the request. The callback later parses the body and routes it by its code field: 200 goes to the
 * view's result method, 201 to a "token过期" notice, and any other code to a fallback. Network
 * failures hide progress and show the module's message; parse exceptions are printed and only hide
 * progress.
 */
package com.talvolix.lifes.ui.home.test;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.MineCardData;
import com.talvolix.lifes.inter.OnHttpCallBack;

import org.json.JSONObject;

/**
 * @Package: com.talvolix.lifes.ui.home.test
 * @ClassName: MineCardPresenter
 */

public class MineCardPresenter implements MineCardContracrt.MineCardPresenter {
    /**
     * The view every callback reports to, reached through MineCardPresenter.this and set once in
     * the constructor.
     */
    public MineCardContracrt.MineCardView iView;
    /**
     * The field is typed by the contract interface and is public, so another module implementation
     * can be assigned after construction.
     */
    public MineCardContracrt.MineCardModule iModule;

    public MineCardPresenter(MineCardContracrt.MineCardView iView) {
        this.iView = iView;
        // Each presenter builds its own MineCardModule, so its requests carry that instance as
        // their OkGo tag.
        iModule = new MineCardModule();
    }

    // 获取卡包列表信息
    @Override
    public void getMineCard(String cityName, String countyName, int type) {
        // Progress is shown before the request starts. Each path in the callback below hides it
        // again: on 200, on 201, on other codes, on parse errors and on network failure.
        this.iView.showProgress();
        // Session values are read at call time, so the request uses whichever user and token
        // HuiApplication holds when the action starts.
        this.iModule.getMineCard(HuiApplication.getInstance().getUserName(),
                HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),
                HuiApplication.getInstance().getCity(),
                HuiApplication.getInstance().getDistrict(),type, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String str) {
                try {
                    Gson gson = new Gson();
                    MineCardData mineCardData = gson.fromJson(str, MineCardData.class);
                    // Gson maps the body onto MineCardData only to read its code. On 200 the view
                    // still receives the raw JSON string. An empty body makes fromJson return
                    // null, so getCode throws and the catch just hides progress.
                    if (mineCardData.getCode() == 200) {
                        MineCardPresenter.this.iView.hideProgress();
                        MineCardPresenter.this.iView.showData(str);
                    } else if (mineCardData.getCode() == 201) {
                        MineCardPresenter.this.iView.hideProgress();
                        MineCardPresenter.this.iView.showInfo("token过期");
                    } else {
                        MineCardPresenter.this.iView.hideProgress();
                    }
                } catch (Exception e) {
                    // Malformed JSON lands here; the user sees progress stop but gets no message.
                    e.printStackTrace();
                    MineCardPresenter.this.iView.hideProgress();
                }


            }

            @Override
            public void onFailed(String message) {
                // message is the fixed reconnect text from the module.
                MineCardPresenter.this.iView.hideProgress();
                MineCardPresenter.this.iView.showInfo(message);
            }
        });
    }

    // 红包卡包立即领取
    @Override
    public void getRedPackAge(int type, int id) {
        this.iView.showProgress();
        this.iModule.getRedPackage(HuiApplication.getInstance().getUserName(),
                HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),
                HuiApplication.getInstance().getCity(),
                HuiApplication.getInstance().getDistrict(),
                type,id,10, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // optInt returns 0 when code is missing or not numeric, so such a body takes
                    // the last branch instead of throwing. Only invalid JSON reaches the catch.
                    if (jsonObject.optInt("code") == 200) {
                        MineCardPresenter.this.iView.hideProgress();
                        // On 200 the view receives the code itself as text, "200", not a message.
                        MineCardPresenter.this.iView.getRedPackAge(String.valueOf(jsonObject.optInt("code")));
                    } else if (jsonObject.optInt("code") == 201) {
                        MineCardPresenter.this.iView.hideProgress();
                        MineCardPresenter.this.iView.showInfo("token过期");
                    } else {
                        // Other codes pass the server's msg to the same getRedPackAge callback.
                        // optString gives an empty string when msg is missing, so one callback
                        // carries both outcomes.
                        MineCardPresenter.this.iView.getRedPackAge(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MineCardPresenter.this.iView.hideProgress();
                }


            }

            @Override
            public void onFailed(String message) {
                MineCardPresenter.this.iView.hideProgress();
                MineCardPresenter.this.iView.showInfo(message);
            }
        });
    }

    // 进行绑定操作
    @Override
    public void bindCardInfo(String car_number, int card_id) {
        this.iView.showProgress();
        this.iModule.bindCardInfo(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),
                car_number,
                card_id,
                new OnHttpCallBack() {
            @Override
            public void onSuccessful(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // The same code routing as the red-package claim. For example, a body of
                    // {"code":200} produces bindCardId("success"), and {"code":500,"msg":"x"}
                    // produces bindCardId("x").
                    if (jsonObject.optInt("code") == 200) {
                        MineCardPresenter.this.iView.hideProgress();
                        // Success is signalled with the literal "success" rather than the server's
                        // text.
                        MineCardPresenter.this.iView.bindCardId("success");
                    } else if (jsonObject.optInt("code") == 201) {
                        MineCardPresenter.this.iView.hideProgress();
                        MineCardPresenter.this.iView.showInfo("token过期");
                    } else {
                        MineCardPresenter.this.iView.hideProgress();
                        MineCardPresenter.this.iView.bindCardId(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MineCardPresenter.this.iView.hideProgress();
                }


            }

            @Override
            public void onFailed(String message) {
                MineCardPresenter.this.iView.hideProgress();
                MineCardPresenter.this.iView.showInfo(message);
            }
        });
    }

    @Override
    public void bindCardsInfo(String car_number) {
        this.iView.showProgress();
        this.iModule.bindCardsInfo(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),
                car_number,
                new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String str) {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // On 200, bindCards receives the literal "success"; other codes send
                            // the server's msg to bindCardId.
                            if (jsonObject.optInt("code") == 200) {
                                MineCardPresenter.this.iView.hideProgress();
                                MineCardPresenter.this.iView.bindCards("success");
                            } else if (jsonObject.optInt("code") == 201) {
                                MineCardPresenter.this.iView.hideProgress();
                                MineCardPresenter.this.iView.showInfo("token过期");
                            } else {
                                MineCardPresenter.this.iView.hideProgress();
                                MineCardPresenter.this.iView.bindCardId(jsonObject.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            MineCardPresenter.this.iView.hideProgress();
                        }


                    }

                    @Override
                    public void onFailed(String message) {
                        MineCardPresenter.this.iView.hideProgress();
                        MineCardPresenter.this.iView.showInfo(message);
                    }
                });
    }

    @Override
    public void cardBagBand(String numbers, String id) {
        this.iView.showProgress();
        this.iModule.cardBagBand(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),
                numbers,id,
                new OnHttpCallBack() {
            @Override
            public void onSuccessful(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Routes exactly as bindCardsInfo does, so the view gets the same callbacks
                    // from either bind request.
                    if (jsonObject.optInt("code") == 200) {
                        MineCardPresenter.this.iView.hideProgress();
                        MineCardPresenter.this.iView.bindCards("success");
                    } else if (jsonObject.optInt("code") == 201) {
                        MineCardPresenter.this.iView.hideProgress();
                        MineCardPresenter.this.iView.showInfo("token过期");
                    } else {
                        MineCardPresenter.this.iView.hideProgress();
                        MineCardPresenter.this.iView.bindCardId(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MineCardPresenter.this.iView.hideProgress();
                }


            }

            @Override
            public void onFailed(String message) {
                MineCardPresenter.this.iView.hideProgress();
                MineCardPresenter.this.iView.showInfo(message);
            }
        });
    }
}
