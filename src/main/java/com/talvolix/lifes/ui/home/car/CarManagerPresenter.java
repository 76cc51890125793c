/*
 * Runs each car-plate request. It shows progress, calls CarManagerModule with the user id, zUserId
 * and token read from HuiApplication, then routes the reply by its code into the matching IView
 * call. Code 200 is success and 201 is turned into the fixed "token过期" message the view matches
 * on. Each branch of the four callbacks calls hideProgress before reporting, including parse
 * errors and network failures.
 */
package com.talvolix.lifes.ui.home.car;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.CarManagerData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CarManagerPresenter implements CarManagerContract.IPresenter {

    public CarManagerContract.IView iView;
    public CarManagerContract.IModule iModule;

    public CarManagerPresenter(CarManagerContract.IView iView){
        this.iView = iView;
        // Each presenter creates and owns its own CarManagerModule.
        iModule = new CarManagerModule();
    }
    @Override
    public void showCar() {
        iView.showProgress();
        iModule.showCar(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String json) {
                        try {
                            // optInt returns 0 when code is missing or not numeric, so such a
                            // reply falls to the msg branch, and optString gives an empty string
                            // when msg is absent.
                            JSONObject jsonObject =new JSONObject(json);
                            if(jsonObject.optInt("code") == 200){
                                iView.hideProgress();
                                iView.showCar(json);
                            }else if(jsonObject.optInt("code") == 201){///token
                                iView.hideProgress();
                                iView.showInfo("token过期");
                            } else {
                                iView.hideProgress();
                                iView.showInfo(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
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
    public void addCar() {
        iView.showProgress();
        iModule.addCar(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String json) {
                        try {
                            Gson gson =new Gson();
                            // Gson returns null for an empty body, so data.getCode() then throws.
                            // Catching Exception sends that case and syntax errors to the same
                            // generic message.
                            CarManagerData data = gson.fromJson(json,CarManagerData.class);
                           // For example, a reply of {"code":201} hides progress and shows
                           // "token过期", which makes Add_Car_Activity send the user to login.
                           if(data.getCode() == 200){
                               iView.hideProgress();
                               iView.plateData(data);
                           }else if(data.getCode()== 201){////token
                               iView.hideProgress();
                               iView.showInfo("token过期");
                           } else {
                               iView.hideProgress();
                               iView.showInfo(data.getMsg());
                           }
                        } catch (Exception e) {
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
    public void postAddCar(String plateNumber) {
        iView.showProgress();
        iModule.postaddCar(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), plateNumber, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String json) {
                        try {
                            Gson gson =new Gson();
                            CarManagerData data = gson.fromJson(json,CarManagerData.class);
                            // Codes 203 and 600 show the server's msg, the same handling as any
                            // code other than 200 and 201.
                            if(data.getCode() == 200){
                                iView.hideProgress();
                                // Code 200 only means the request was accepted. Add_Car_Activity
                                // still checks that data.result equals "success" before closing.
                                iView.showData(data);
                            }else if(data.getCode()== 203) {
                                iView.hideProgress();
                                iView.showInfo(data.getMsg());
                            }else if(data.getCode()== 600) {
                                iView.hideProgress();
                                iView.showInfo(data.getMsg());
                            }else if(data.getCode()== 201) {////token
                                iView.hideProgress();
                                iView.showInfo("token过期");
                            }else {
                                iView.hideProgress();
                                iView.showInfo(data.getMsg());
                            }
                        } catch (Exception e) {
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
    public void deleteCar(int plateId) {
        iView.showProgress();
        iModule.deleteCar(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), plateId, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String json) {
                        try {
                            JSONObject jsonObject =new JSONObject(json);
                            if(jsonObject.optInt("code") == 200){
                                iView.hideProgress();
                                JSONObject object =jsonObject.optJSONObject("data");
                                // Only the result string inside the data object reaches
                                // showDeleteData.
                                iView.showDeleteData(object.optString("result"));
                            }else if(jsonObject.optInt("code") == 201){///token
                                iView.hideProgress();
                                iView.showInfo("token过期");
                            } else {
                                iView.hideProgress();
                                iView.showInfo(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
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


}
