/*
 * Groups the three roles of the pay-now screen: a presenter that loads pay data and places an
 * order, a module that sends those requests with the user's credentials and a callback, and a view
 * that shows progress, the loaded data, messages and the created order's id and number.
 */
package com.talvolix.lifes.ui.home.car;

import com.talvolix.lifes.entity.ImmedPayShowData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class ImmedPayContract {
    interface ImmedPayPresenter{
        void getPayData(String serverSmallId);

        /**
         * The presenter takes only the order fields; the module signature adds the user id,
         * zzUserID and token, which the presenter has to supply.
         */
        void toPay(int big_id, int small_id, int param_id, String car_number, int num, String price, int payment_id);
    }
    interface ImmedPayModule{
        void getPayData(String userId,String zzUserID,
                                String token,String serverSmallId,
                                OnHttpCallBack callBack);
        void toPay(String userId,String zzUserID,
                       String token,int big_id,
                       int small_id,int param_id,
                       String car_number,int num,
                         String price,int payment_id,OnHttpCallBack callBack);
    }
    interface ImmedPayView{
        void showProgress();
        void hideProgress();
        void showData(ImmedPayShowData data);
        void showInfo(String info);
        void showPayInfo(int orderId, String orderNo);
    }
}
