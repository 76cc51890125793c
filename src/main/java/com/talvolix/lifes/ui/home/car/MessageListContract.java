/*
 * Declares the message-list roles: a presenter that fetches the list, a module that requests it
 * with the user's credentials, and a view that shows progress, data and messages.
 */
package com.talvolix.lifes.ui.home.car;

import com.talvolix.lifes.entity.MessageListData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class MessageListContract {
    interface MessageListPresenter {

        void getData();
    }

    interface MessageListView{
        void showProgress();
        void hideProgress();
        void showData(MessageListData data);
        void showInfo(String info);
    }

    interface MessageListModule{
        void getData(String userId,String zzUserID,
                                String token,OnHttpCallBack callBack);

    }

}
