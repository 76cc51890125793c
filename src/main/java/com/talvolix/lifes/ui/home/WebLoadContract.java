/*
 * Defines the three roles of the link-lookup flow: the view that shows progress and loads the
 * page, the presenter that takes the page ids, and the module that also receives the user
 * credentials and reports through a callback.
 */
package com.talvolix.lifes.ui.home;

import com.talvolix.lifes.inter.OnHttpCallBack;

public class WebLoadContract {

    interface WebViewLoadPresenter {
         // 获取网络连接
         void getUrl(String dinnerc_id,String busId,String class_id,String channel_id);

    }

    interface WebViewLoadModule {
        // 获取网络连接
        void getUrl(String userID,String zzUserID,String token,String dinnerc_id,String busId,String class_id,String channel_id, OnHttpCallBack callBack);
    }

    interface WebViewLoadView {
        // 加载进度
        void showProgress();
        // 取消加载进度
        void hideProgress();
        // 加载页面
        void loadUrl(String url);
        // 提示信息
        void showInfo(String msg);
    }
}
