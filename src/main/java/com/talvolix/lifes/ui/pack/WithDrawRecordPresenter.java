/*
 * Connects the withdrawal record screen to WithDrawRecordModule. getRecord shows progress, fetches
 * with the current user's ids and token from HuiApplication, parses the reply with Gson into
 * WithDrawRecordData, and routes it to the view by its code.
 */
package com.talvolix.lifes.ui.pack;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.WithDrawRecordData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

public class WithDrawRecordPresenter implements WithDrawRecordConstract.WithDrawRecordPresenter {
    public WithDrawRecordConstract.WithDrawRecordView iView;
    public WithDrawRecordConstract.WithDrawRecordModule iModule;

    /**
     * The module is created here, so each presenter owns its own WithDrawRecordModule.
     */
    public WithDrawRecordPresenter(WithDrawRecordConstract.WithDrawRecordView iView) {
        this.iView = iView;
        this.iModule=new WithDrawRecordModule();
    }

    @Override
    public void getRecord() {
        iView.showProgress();
        iModule.getRecord(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(), HuiApplication.getInstance().getTocken(), new OnHttpCallBack() {
            @Override
            public void onSuccessful(String json) {
                iView.hideProgress();
                Gson gson = new Gson();
                try {
                    WithDrawRecordData data = gson.fromJson(json, WithDrawRecordData.class);
                    // Code 200 shows the data and 201 shows a token-expired notice. Any other code
                    // leaves progress hidden and shows nothing.
                    if (data.getCode()==200){
                        iView.showData(data);
                    }else if (data.getCode()==201){
                        iView.hideProgress();
                        iView.showInfo("token过期");
                    }
                } catch (Exception e) {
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
