/*
 * Groups the card screen's three roles: the presenter takes a city, county and type, the module
 * adds user identifiers and answers through OnHttpCallBack, and the view shows progress, data or
 * messages.
 */
package com.talvolix.lifes.ui.group;

import com.talvolix.lifes.entity.MineCardData;
import com.talvolix.lifes.inter.OnHttpCallBack;

public class MineCardContracrt {
    //控制层
    interface MineCardPresenter {
        void getMineCard(String city_name,String countyName,int type);
    }
    interface MineCardModule {
        void getMineCard(String userName, String userid, String zz_user_id, String cityName, String countyName, int type, OnHttpCallBack callBack);

    }
    interface MineCardView {
        void showProgress();
        void hideProgress();
        void showData(MineCardData mData);
        void showInfo(String msg);
    }
}
