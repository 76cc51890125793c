/*
 * Starts the update check through MainModule and, on a successful reply whose top-level Code is
 * 200, passes the unparsed response text to the view.
 */
package com.talvolix.lifes.ui.home;

import androidx.annotation.NonNull;

import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.override.helper.Log;

import org.json.JSONObject;

public class MainPresenter implements MainContract.MainPresenter {
    public MainContract.MainModule iModule;
    public MainContract.MainView iView;

    public MainPresenter(MainContract.MainView iView) {
        this.iView = iView;
        this.iModule = new MainModule();
    }

    @Override
    public void showUpdateData(String verName) {
        iModule.toUpdate(verName, new OnHttpCallBack() {
            @Override
            public void onSuccessful(@NonNull String s) {
                try {
                    JSONObject mJObjRes = new JSONObject(s);
                    // The key is capitalised here, matching UpdateBean.Code, unlike the lowercase
                    // code read by FirstPresenter.
                    int code = mJObjRes.optInt("Code");
                    if (200 == code) {
                        iView.showData(s);
                    }
                } catch (Throwable ex) {
                    Log.e(ex.toString());
                }
            }

            // Failure messages from MainModule end here; the view is not told.
            @Override
            public void onFailed(String info) {
            }
        });
    }
}
