/*
 * Groups the three roles of the order-food search screen: a view that shows results, search
 * history and progress, a presenter that runs searches and manages the history records, and a
 * module that performs the network search for a given user and keyword.
 */
package com.talvolix.lifes.ui.home.test;

import com.talvolix.lifes.entity.TestOrderSearchData;
import com.talvolix.lifes.inter.OnHttpCallBack;

import java.util.List;

public class TestTodayOrderSearchContract {


    interface SearchView {

        void showInfo(String s);

        void showData(TestOrderSearchData testOrderSearchData);

        void showSelectRecord(List<String> records);

        void showProgress();

        void hideProgress();


    }


    interface SearchPresenter {

        void searchData(int type, String keyword);

        void insertData(String s);

        void selectRecords();

        void deleteOneRecord(String s);

        void deleteAllRecords();

    }

    interface SearchModule {

        void searchData(String uid, String zzUserId, String tocken, int type, String name, OnHttpCallBack callBack);


    }


}
