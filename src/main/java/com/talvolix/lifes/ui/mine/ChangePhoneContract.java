/*
 * Declares the three roles of the phone-change screen. The view shows progress and results, the
 * presenter takes the user's input, and the module adds the stored ids and token and talks to the
 * server. Each presenter method matches a module method, minus those account fields and the
 * callback.
 */
package com.talvolix.lifes.ui.mine;

import com.talvolix.lifes.inter.OnHttpCallBack;

public class ChangePhoneContract {

    interface ChangePhonePresenter{
        void sendMessage(String phone,int type);
        void valiPhone(String phoneCode,String phoneMd,String phone);
        void changePhone(String phoneCode,String phoneOldMd,String phoneNewMd,String phoneOld,String phoneNew);
    }

    interface ChangePhoneModule{
        void sendMessage(String userName,String userId,String zzUserID,String token,String phone,int type,OnHttpCallBack callBack);
        void valiPhone(String userId,String zzUserID,String token,String phoneCode,String phoneMd,String phone,OnHttpCallBack callBack);
        void changePhone(String userId,String zzUserID,String token,String phoneCode,String phoneOldMd,String phoneNewMd,String phoneOld,String phoneNew,
                         OnHttpCallBack callBack);
    }

    interface ChangePhoneView{
        void showProgress();
        void hideProgress();
        void showInfo(String info);
        void showMsg(String str);
        void showVerif(String str);
        void showData(String str);
    }
}
