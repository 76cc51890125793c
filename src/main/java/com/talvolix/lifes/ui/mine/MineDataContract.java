/*
 * Declares the profile screen's roles. The presenter takes the user's edits, and the module adds
 * the user ids and token and performs the request. The view shows progress, the loaded MineData
 * and the outcome of edits and head-picture uploads.
 */
package com.talvolix.lifes.ui.mine;

import com.talvolix.lifes.entity.MineData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class MineDataContract {

    interface MineDataPresenter {
        void getMineData();

        /**
         * type, headPic, nickName, sex and date are passed on together in one request.
         */
        void changeMineData(int type, String headPic, String nickName, String sex, String date);

        void changeHeadImg(String pic);
    }

    interface MineDataModule {
        void getMineData(String userId, String zzUserID, String token, OnHttpCallBack callBack);

        void changeMineData(String userId, String zzUserID, String token, int type, String headPic, String nickName, String sex, String date, OnHttpCallBack callBack);

        void changeHeadImg(String userId, String zzUserID, String token, String pic, OnHttpCallBack callBack);

    }

    interface MineDataView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showData(MineData data);

        void showChangeData(String status);

        /**
         * Receives the link taken from the upload reply.
         */
        void showChangeHeadImg(String str);
    }
}
