/*
 * Loads the user's pack data. The presenter shows progress and asks the module, passing the user
 * id, zzUserID and token held by HuiApplication. Gson parses the reply into a HomePack, and the
 * view gets its data on code 200 or a token-expired message on code 201.
 */
package com.talvolix.lifes.ui.ip;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.HomePack;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.ui.pack.PackConstract;

public class PackFragmentPresenter implements PackConstract.IPackPresenter {
    public PackConstract.IPackView iPackView;
    public PackConstract.IPackModule iPackModule;

    public PackFragmentPresenter(PackConstract.IPackView iPackView) {
        this.iPackView = iPackView;
        // The module created here is the PackFragmentModule from the ui.pack package, not the
        // class of that name in this package.
        iPackModule = new com.talvolix.lifes.ui.pack.PackFragmentModule();
    }

    @Override
    public void getPackData() {
        iPackView.showProgress();
        iPackModule.getPackData(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String s) {
                        // Progress is hidden before parsing, so it is gone whatever code the reply
                        // carries.
                        iPackView.hideProgress();
                        Gson gson = new Gson();
                        // Gson maps the reply's JSON fields onto HomePack, and getCode then reads
                        // the parsed status code.
                        HomePack homePack = gson.fromJson(s, HomePack.class);
                        if (homePack.getCode() == 200) {
                            iPackView.showData(homePack.getData());
                        }else if (homePack.getCode()== 201){
                            iPackView.hideProgress();
                            // Code 201 is treated as an expired token and shown to the user as
                            // such.
                            iPackView.showInfo("token过期");
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        iPackView.hideProgress();
                        iPackView.showInfo(message);
                    }
                });
    }
}
