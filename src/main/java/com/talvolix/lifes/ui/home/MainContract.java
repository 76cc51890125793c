/*
 * Declares the update-check roles: the module requests with a version name and callback, the
 * presenter triggers it, and the view receives raw data.
 */
package com.talvolix.lifes.ui.home;

import com.talvolix.lifes.inter.OnHttpCallBack;

public class MainContract {
    interface MainModule {
        void toUpdate(String verName, OnHttpCallBack callBack);
    }

    interface MainPresenter {
        void showUpdateData(String verName);
    }

    interface MainView {
        void showData(String s);
    }
}
