/*
 * Declares the roles for loading MineFragData. The presenter takes no arguments, the module
 * receives the user ids and token, and the view shows progress, messages and the data.
 */
package com.talvolix.lifes.ui.mine;

import com.talvolix.lifes.entity.MineFragData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class MineFragContract {

    interface MineFragModule{
        void getData(String userId,String zzUserId,String tocken,OnHttpCallBack callBack);
    }

    interface MineFragPresenter{
        void getData();
    }

    public interface MineFragView {
        void showProgress();
        void hideProgress();
        void showInfo(String str);
        void showData(MineFragData data);
    }
}
