/*
 * Groups the three contracts the card-bag screens use. MineCardPresenter takes user actions with
 * only screen-level values. MineCardModule takes those values plus the session user fields and
 * token, and answers through OnHttpCallBack. MineCardView receives progress changes, messages and
 * results, all as plain strings.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * @Package: com.talvolix.lifes.ui.home.test
 * @ClassName: MineCardContracrt
 */

public class MineCardContracrt {
    /**
     * Every method returns nothing and takes the session values explicitly. The server's answer
     * arrives later on the callback as the raw response body.
     */
    interface MineCardModule {
        void getMineCard(String userName, String userId, String zzUserID, String token, String cityName, String countyName,
                         int type, OnHttpCallBack httpCallBack);

        void getRedPackage(String userName, String userId, String zzUserID, String token, String cityName, String countyName,
                           int type, int id, int is_client, OnHttpCallBack httpCallBack);

        void bindCardInfo(String userId, String zzUserID, String token, String car_number,
                          int card_id, OnHttpCallBack httpCallBack);

        void bindCardsInfo(String userId, String zzUserID, String token, String car_number,
                           OnHttpCallBack httpCallBack);

        void cardBagBand(String userId, String zzUserID, String token, String numbers,
                         String id, OnHttpCallBack httpCallBack);
    }


    /**
     * Implementations supply the user ids and token themselves, so callers pass only what the
     * screen knows. For getRedPackAge, type chooses which claim script is called.
     */
    interface MineCardPresenter {
        void getMineCard(String cityName, String countyName, int type);
        void getRedPackAge(int type,int id);
        void bindCardInfo(String car_number,int card_id);
        void bindCardsInfo(String car_number);
        void cardBagBand(String numbers,String id);
    }

    /**
     * Results are strings rather than entities. showData gets the raw JSON, while the bind and
     * red-package methods get either a success marker or the server's msg text.
     */
    interface MineCardView {

        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showData(String mineCardData);

        void getRedPackAge(String redPackAge);

        void bindCardId(String bindCardId);
        void bindCards(String bindCardId);
    }
}
