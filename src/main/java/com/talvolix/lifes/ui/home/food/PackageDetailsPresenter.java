/*
 * Drives the package-details screen: it shows progress, fetches details through
 * PackageDetailsModule with user IDs and token from the application singleton, then parses the
 * JSON reply and shows either the data or a message. Every callback path, including parse failures
 * and network errors, hides progress before showing anything, so the indicator is cleared
 * whichever way the request ends.
 */
package com.talvolix.lifes.ui.home.food;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.PackageDetailsData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

public class PackageDetailsPresenter implements PackageDetailsContract.PackDetailsPresenter {
    public PackageDetailsContract.PackDetailsView iView;
    public PackageDetailsContract.PackDetailsModule iModule;
    /**
     * The constructor binds the view and builds its own PackageDetailsModule; a null view would
     * fail at the first showProgress call.
     */
    public PackageDetailsPresenter(PackageDetailsContract.PackDetailsView iView){
        this.iView = iView;
        iModule=new PackageDetailsModule();
    }
    @Override
    public void getDetailsData(String classId, String skecillId, String busId, String groupId) {
        iView.showProgress();
        // The IDs and token are read on each call, so the request uses whatever values the
        // application holds at that moment.
        String userId=HuiApplication.getInstance().getUserId_2();
        String zzUserID=HuiApplication.getInstance().getzUserId();
        iModule.getDetailsData(classId, skecillId, busId, groupId,userId,zzUserID,
                HuiApplication.getInstance().getTocken(), new OnHttpCallBack() {
            @Override
            public void onSuccessful(String str) {
                // The whole body is parsed into PackageDetailsData. A body that is not valid JSON
                // (or none) shows a data error.
                try {
                    Gson gson=new Gson();
                    PackageDetailsData data = gson.fromJson(str, PackageDetailsData.class);
                    // Code 200 shows the data, 201 an expired token, any other code the server's
                    // msg.
                    if(data.getCode()==200){
                        iView.hideProgress();
                        iView.showData(data);
                    }else if(data.getCode()==201){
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
                // A network failure shows the module's fixed network-error message.
                iView.showInfo(message);
            }
        });
    }
}
