/*
 * Presenter behind the car-wash screen; ProfessCarModule does the requests. getData and
 * getPlateNumData record the small service id and the plate they load for, and getMigraInfo later
 * sends those stored values, so a move of the card depends on the loads before it. Every request
 * shows progress and hides it on any answer. Bodies go through parse, which logs and drops
 * anything that is not JSON. The data loads and the write-off check hand on the raw body, while
 * the move and the submit hand on only msg.
 */
package com.talvolix.lifes.ui.home.car;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.inter.OnHttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the car-wash screen: loads the businesses for a card (by card or by a newly chosen
 * plate), moves the card to the new plate, and runs the write-off check and submit. Code 200 hands
 * the answer on, 201 becomes the fixed text "token过期", any other code shows the server's msg.
 */
public class ProfessCarPresenter implements ProfessConstract.professPresenter {

    public ProfessConstract.professView iView;
    public ProfessConstract.professModule iModule;
    /**
     * The small service id and plate of the last load, and the plate loaded before it: a plate
     * change moves the card from mPlateOld to mPlateNumber.
     */
    private String mServerSmallId = "";
    private String mPlateNumber = "";
    private String mPlateOld = "";

    public ProfessCarPresenter(ProfessConstract.professView iView) {
        this.iView = iView;
        iModule = new ProfessCarModule();
    }

    /**
     * A load by card: the loaded plate becomes the current one, and mPlateOld is left unchanged.
     */
    @Override
    public void getData(String type, String serverId, String serverSmallId, String plateNumber) {
        mServerSmallId = serverSmallId;
        mPlateNumber = plateNumber;
        iView.showProgress();
        iModule.getData(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), type, serverId, serverSmallId, plateNumber, dataCallBack());
    }

    @Override
    public void getPlateNumData(String type, String serverId, String serverSmallId, String plateNumber) {
        mServerSmallId = serverSmallId;
        // Shift the plates. For example, getData with A1 then getPlateNumData with B2 leaves
        // mPlateOld A1 and mPlateNumber B2, which getMigraInfo sends as old and new. A further
        // plate change shifts again, so old becomes B2.
        mPlateOld = mPlateNumber;
        mPlateNumber = plateNumber;
        iView.showProgress();
        iModule.getPlateNumData(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), type, serverId, serverSmallId, plateNumber, dataCallBack());
    }

    /**
     * Both loads answer the same way: the raw body goes to showData.
     */
    private OnHttpCallBack dataCallBack() {
        // A new callback for each call; it keeps no state of its own.
        return new OnHttpCallBack() {
            @Override
            public void onSuccessful(String json) {
                iView.hideProgress();
                JSONObject object = parse(json);
                // The body is not JSON: progress is already hidden, and the view gets nothing.
                if (object == null) {
                    return;
                }
                // optInt gives 0 when code is missing, so such a body shows its msg, which may be
                // empty.
                if (object.optInt("code") == 200) {
                    iView.showData(json);
                } else if (object.optInt("code") == 201) {
                    iView.showInfo("token过期");
                } else {
                    iView.showInfo(object.optString("msg"));
                }
            }

            @Override
            public void onFailed(String message) {
                iView.hideProgress();
                iView.showInfo(message);
            }
        };
    }

    @Override
    public void getMigraInfo(String userId, String zzUserID, String token) {
        iView.showProgress();
        iModule.getMigraInfo(userId, zzUserID, token, mPlateOld, mPlateNumber, mServerSmallId, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String json) {
                iView.hideProgress();
                JSONObject object = parse(json);
                if (object == null) {
                    return;
                }
                // Every code other than 201, success or not, goes to showMigraInfo with the
                // server's msg, so the view gets only the text, never the code.
                if (object.optInt("code") == 201) {
                    iView.showInfo("token过期");
                } else {
                    iView.showMigraInfo(object.optString("msg"));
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
    public void getVerfiInfo(String smallClassId, String bussinessId, String plateNumber, String serverId, String washCardInfoId, String carClassId) {
        iView.showProgress();
        iModule.getVerfiInfo(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), smallClassId, bussinessId, plateNumber, serverId, washCardInfoId, carClassId,
                new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String json) {
                        iView.hideProgress();
                        JSONObject object = parse(json);
                        if (object == null) {
                            return;
                        }
                        if (object.optInt("code") == 200) {
                            iView.showVerfiInfo(json);
                        } else if (object.optInt("code") == 201) {
                            iView.showInfo("token过期");
                        } else {
                            iView.showInfo(object.optString("msg"));
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }

    /**
     * The server's msg of the submit, whatever its code, goes to selectVerfiInfo.
     */
    @Override
    public void selectVerfiInfo(int big_id, int small_id, int param_id, String car_number, int card_id, String password, int business_userid) {
        iView.showProgress();
        iModule.selectVerfiInfo(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), big_id, small_id, param_id, car_number, card_id, password, business_userid,
                new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String json) {
                        iView.hideProgress();
                        JSONObject object = parse(json);
                        if (object == null) {
                            return;
                        }
                        if (object.optInt("code") == 201) {
                            iView.showInfo("token过期");
                        } else {
                            iView.selectVerfiInfo(object.optString("msg"));
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }

    /**
     * The answer as JSON, or null when it is none.
     */
    private JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
