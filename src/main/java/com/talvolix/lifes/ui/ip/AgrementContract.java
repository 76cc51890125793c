/*
 * Declares the agreement screen's three roles: the module fetches by type through OnHttpCallBack,
 * the presenter starts a fetch, and the view shows progress, messages and the reply.
 */
package com.talvolix.lifes.ui.ip;

import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * 协议页：按类型取协议正文。
 */
public class AgrementContract {

    interface AgrementModule {
        void getData(int type, OnHttpCallBack callBack);
    }

    interface AgrementPresenter {
        void getData(int type);
    }

    /**
     * showData receives the raw reply of a code 200 answer.
     */
    interface AgrementView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showData(String str);
    }
}
