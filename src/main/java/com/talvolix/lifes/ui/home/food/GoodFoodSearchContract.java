/*
 * Declares the view, presenter and module roles of the food search screen: the presenter runs
 * searches and manages saved search records, which the view lists through showSelectRecord.
 */
package com.talvolix.lifes.ui.home.food;

import com.talvolix.lifes.entity.GoodFoodSearchData;
import com.talvolix.lifes.inter.OnHttpCallBack;

import java.util.List;

public class GoodFoodSearchContract {
    interface SearchView{
        void showData(GoodFoodSearchData data);
        void showInfo(String info);
        void showProgress();
        void hideProgress();
        void showSelectRecord(List<String> list);
    }
    interface SearchPresenter{
        void searchData(int type,String search);
        void selectRecords();
        void insertData(String record);
        void deleteOneRecord(String record);
        void deleteAllRecords();
    }

    interface SearchModule{
        /**
         * Unlike the presenter's searchData, the module call also needs the user IDs and token,
         * and answers through a callback with the raw response.
         */
        void searchData(String userId, String zzUserID, String token,
                        int type,String search,OnHttpCallBack callBack);
    }
}
