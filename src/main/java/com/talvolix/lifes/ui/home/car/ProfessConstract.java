/*
 * Defines the contract between the car-wash screen's view, network module and presenter as three
 * package-private interfaces nested in one holder class. Results travel as raw strings: the module
 * hands JSON or messages back through OnHttpCallBack, and each view method takes a string to parse
 * or display.
 */
package com.talvolix.lifes.ui.home.car;

import com.talvolix.lifes.inter.OnHttpCallBack;

public class ProfessConstract {
    /**
     * Implemented by ProfessWash_Fragment; showData and showVerfiInfo receive JSON to parse, and
     * the other methods receive text to show.
     */
    interface professView{
        void showProgress();

        void hideProgress();

        void showData(String json);

        void showInfo(String info);

        void showMigraInfo(String info);

        void showVerfiInfo(String info);

        void selectVerfiInfo(String info);


    }
    /**
     * Implemented by ProfessCarModule; every call carries the user id, zzUserID and token, plus an
     * OnHttpCallBack for the asynchronous result.
     */
    interface professModule{
       void getData(String userId, String zzUserID, String token, String type, String serverId, String serverSmallId, String plateNum, OnHttpCallBack callBack);
       void getPlateNumData(String userId, String zzUserID, String token, String type, String serverId, String serverSmallId, String plateNum, OnHttpCallBack callBack);


       void getMigraInfo(String userId, String zzUserID, String token,String plateOld,String plateNew,String smallClassId, OnHttpCallBack callBack);

       void getVerfiInfo(String userId, String zzUserID, String token, String smallClassId, String bussinessId, String plateNumber, String serverId, String washCardInfoId, String carClassId,OnHttpCallBack callBack);

       void selectVerfiInfo(String userId, String zzUserID, String token, int big_id,int small_id,int param_id,String car_number,int card_id,String password,int business_userid,OnHttpCallBack callBack);

    }
    /**
     * Most methods take only screen values and omit the credentials the module needs; getMigraInfo
     * instead takes the credentials and none of the plate values.
     */
    interface professPresenter{
         void getData(String type, String serverId, String serverSmallId, String plateNumber);
         void getPlateNumData(String type, String serverId, String serverSmallId, String plateNumber);


         void getMigraInfo(String userId, String zzUserID, String token);
         void getVerfiInfo(String smallClassId, String bussinessId, String plateNumber, String serverId, String washCardInfoId, String carClassId);

         void selectVerfiInfo(int big_id,int small_id,int param_id,String car_number,int card_id,String password,int business_userid);

    }
}
