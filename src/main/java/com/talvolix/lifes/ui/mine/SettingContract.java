/*
 * Groups the interfaces of the settings screen: the view shows progress and results, the presenter
 * receives input from the screen, and the module makes the network calls.
 */
package com.talvolix.lifes.ui.mine;

import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * 设置：退出登录（ClientSide/LoginOut.php）与检查更新（ClientSSchool/SUpdate.php）。
 */
public class SettingContract {

    interface SettingModule {
        /**
         * The module receives every credential as an argument, so whatever calls it has to supply
         * them; marked is only passed through into the request.
         */
        void toOutLogin(String userName, String userId, String zzUserID, String token, String marked, OnHttpCallBack callBack);

        void toUpdate(String verId, OnHttpCallBack callBack);
    }

    interface SettingPresenter {
        void toOutLogin(String marked);

        void showUpdateData(String verId);
    }

    /**
     * showInfo receives "SUCCESS" when the logout was accepted; showUpdateData the raw update
     * answer.
     */
    interface SettingView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showUpdateData(String result);
    }
}
