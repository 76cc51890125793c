/*
 * Defines the search screen contracts. The module posts a query; the presenter also manages search
 * history with insert, list, delete-one and delete-all; the view receives parsed results or the
 * history as a list of strings.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.entity.TestHomeSearchData;
import com.talvolix.lifes.inter.OnHttpCallBack;

import java.util.List;

/**
 * @Package: com.talvolix.lifes.ui.home.test
 * @ClassName: TestHomeSearchContract
 */

public class TestHomeSearchContract {
    interface SearchModule {
        void searchData(String userId, String zzUserID, String token,int type,String search, OnHttpCallBack httpCallBack);
    }

    /**
     * insertData and the record methods work on the history only and take no session values,
     * unlike searchData.
     */
    interface SearchPresenter {
        void searchData(int type,String search);
        void insertData(String data);

        void selectRecords();
        void deleteAllRecords();
        void deleteOneRecord(String records);
    }

    interface SearchView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showData(TestHomeSearchData data);
        void showSelectRecord(List<String> searchRecords);
    }
}
