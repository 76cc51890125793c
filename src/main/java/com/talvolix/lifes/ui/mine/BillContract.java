package com.talvolix.lifes.ui.mine;

import com.talvolix.lifes.entity.BillData;
import com.talvolix.lifes.inter.OnHttpCallBack;

/**
 * 省钱账单：the one contract of both bill modules (ui.mine's pages ClientSide/SaveMoney_P0.php,
 * ui.ip's asks ClientSide/SaveMoney.php whole) and of BillPresenter and CollectPresenter.
 */
public class BillContract {

    /**
     * Each module answers one of the two forms; the other form falls back to it (the whole bill
     * stands for page 1, and a page of a module without paging is the whole bill). A module must
     * implement at least one of them.
     */
    public interface BillModule {
        default void getData(String userId, String zzUserID, String token, OnHttpCallBack callBack) {
            getData(userId, zzUserID, token, 1, callBack);
        }

        default void getData(String userId, String zzUserID, String token, int page, OnHttpCallBack callBack) {
            getData(userId, zzUserID, token, callBack);
        }
    }

    interface BillPresenter {
        void getData(int page);
    }

    public interface BillView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showData(BillData data);
    }
}
