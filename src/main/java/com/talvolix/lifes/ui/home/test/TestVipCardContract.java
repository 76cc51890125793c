/*
 * Defines the view, presenter and module roles for the VIP card screen. The presenter has three
 * actions: loading card data, paying, and fetching a payment id. Each one pairs with a module
 * request and a view callback that receives the response as a string.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.inter.OnHttpCallBack;

public class TestVipCardContract {

    interface TestVipCardView {
        void showInfo(String s);

        void showData(String s);

        void showPayData(String s);

        void showPopData(String s);

        void showPaymentId(String s);

        void showProgress();

        void hideProgress();

    }

    interface TestVipCardPresenter {

        void getData(int type);

        void toPay(String code ,String payType);

        void getPaymentId();
    }


    interface TestVipCardModule {

        void getData(String uid, String zzUserId, String tocken, int type, OnHttpCallBack callBack);

        void toPay(String uid, String zzUserId, String tocken, String payInfo,String payType, OnHttpCallBack callBack);

        void getPaymentId(String uid, String zzUserId, String tocken, OnHttpCallBack callBack);


    }
}
