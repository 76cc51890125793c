/*
 * Groups the three interfaces of the login screen. The view shows progress, messages and data and
 * hands over its Context. The presenter takes SMS and login requests from the view, and the module
 * sends them over the network with user and location details added.
 */
package com.talvolix.lifes.ui.ip;

import android.content.Context;

import com.talvolix.lifes.inter.OnHttpCallBack;

public class LoginContract {


    interface ILoginView {


        void showProgress();

        void hideProgress();

        /**
         * flag, indexStyle and indexUrl come from the data object of the login reply.
         */
        void toLogin(String msg, int flag, String indexStyle, String indexUrl);

        void showData(String data);

        void showInfo(String info);

        Context getContext();

    }


    interface ILoginPresenter {


        void getSms(String phone);

        void toLogin(String marked, String phone, String phoneCode, String phoneMd);


    }


    interface ILoginModule{


        /**
         * The presenter fills in the user name, id, message type, coordinates, city and area
         * itself.
         */
        void getSms(String userName, String userId, int type, String phone, String longtitude, String lantitude, String city, String area, OnHttpCallBack callBack);

        void  toLogin(String userName, String userId, String marked, String phone, String phoneCode, String phoneMd, OnHttpCallBack callBack);

    }

}
