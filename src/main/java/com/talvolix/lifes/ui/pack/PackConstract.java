package com.talvolix.lifes.ui.pack;

import com.talvolix.lifes.entity.HomePack;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * @Package: com.talvolix.lifes.ui.pack
 * @ClassName: PackConstract
 * The pack tab's contract. The pack files in ui.pack and ui.ip import it from this package, so
 * its interfaces are public.
 */

public class PackConstract {

    public interface IPackModule {
        void getPackData(String userId, String zzUserID, String token, OnHttpCallBack httpCallBack);
    }

    public interface IPackPresenter {
        void getPackData();
    }

    /**
     * Unlike the card bag view, this view receives a parsed HomePack.DataBean instead of the raw
     * JSON string.
     */
    public interface IPackView {
        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void showData(HomePack.DataBean data);
    }
}
