/*
 * Declares the token-refresh roles: a module that sends the request and reports through a
 * callback, a presenter that starts it, and a view receiving results or messages.
 */
package com.talvolix.lifes.ui.home;

import com.talvolix.lifes.inter.OnHttpCallBack;

public class FirstContract {

    interface FirstModule {

        void getNewToken(String userName, String userId, String zzUserID, String token, OnHttpCallBack callBack);
    }

    interface FirstPresenter {

        void getNewToken(String userName, String userId, String zzUserID, String token);
    }

    interface FirstView {
        void showNewtoken(String userId, String zzUserID, String token);

        void showInfo(String info);
    }
}
