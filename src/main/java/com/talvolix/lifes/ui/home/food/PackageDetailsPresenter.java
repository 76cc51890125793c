package com.talvolix.lifes.ui.home.food;

import com.google.gson.Gson;
import com.talvolix.lifes.entity.PackageDetailsData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class PackageDetailsPresenter implements PackageDetailsContract.PackDetailsPresenter {
    public PackageDetailsContract.PackDetailsView iView;
    public PackageDetailsContract.PackDetailsModule iModule;
    public PackageDetailsPresenter(PackageDetailsContract.PackDetailsView iView){
        this.iView = iView;
        iModule=new PackageDetailsModule();
    }
    @Override
    public void getDetailsData(String classId, String skecillId, String busId, String groupId) {
        // Progress is shown before the request, so each branch that reports back has to hide it
        // again.
        iView.showProgress();
        // Fixed user ids and an empty token are sent instead of the logged-in user's
        String userId="1346191";
        String zzUserID="14400608";
        iModule.getDetailsData(classId, skecillId, busId, groupId,userId,zzUserID,
                "", new OnHttpCallBack() {
            @Override
            public void onSuccessful(String str) {
                // The whole body is parsed into PackageDetailsData. A body that is not valid JSON
                // makes Gson throw here, inside the callback.
                Gson gson=new Gson();
                PackageDetailsData data = gson.fromJson(str, PackageDetailsData.class);
                // Only codes 200 and 201 hide the progress. Any other code leaves it showing and
                // displays nothing.
                if(data.getCode()==200){
                    iView.hideProgress();
                    iView.showData(data);
                }else if(data.getCode()==201){
                    iView.hideProgress();
                    iView.showInfo("token过期");
                }
            }

            @Override
            public void onFailed(String throwable) {
                iView.hideProgress();
                iView.showInfo(throwable);
            }
        });
    }
}
