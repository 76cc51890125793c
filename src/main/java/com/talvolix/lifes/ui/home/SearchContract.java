/*
 * Defines the search screen's roles: a module that posts the search request, a presenter that runs
 * searches and manages saved search records, and a view that shows progress, results, messages and
 * the record list.
 */
package com.talvolix.lifes.ui.home;

import com.talvolix.lifes.entity.SearchData;
import com.talvolix.lifes.inter.OnHttpCallBack;

import java.util.List;

public class SearchContract {

    public interface SearchModule {
        void searchData(String userID, String zzUserID, String token, int page, String search, OnHttpCallBack onHttpCallBack);
    }

    public interface SearchPresenter {
        void searchData(int page, String search);
        void selectRecords();
        void insertData(String str);
        void deleteOneRecord(String str);
        void deleteAllRecords();
    }

    public interface SearchView {
        void showProgress();
        void hideProgress();
        void showData(SearchData data);
        void showInfo(String info);
        void showSelectRecord(List<String> recordList);
    }

}
