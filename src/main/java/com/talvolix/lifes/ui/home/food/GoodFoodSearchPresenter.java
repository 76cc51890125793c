/*
 * Runs the food search screen's requests and keeps its local search history. searchData shows
 * progress, sends the user's ids and token with the type and term through the module, parses the
 * reply with Gson, and sends code 200 to showData, 201 to a token message and any other code to
 * the server's msg. The record methods read and write RecordDao under one column name. Both delete
 * methods re-query the history afterwards, so the view always receives the list as it stands after
 * the delete.
 */
package com.talvolix.lifes.ui.home.food;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.GoodFoodSearchData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.sqlite.RecordDao;
import com.talvolix.lifes.utils.StringUtils;

/**
 * 特惠美食搜索 Presenter: the hot words and deals through GoodFoodSearchModule, the history in
 * RecordDao's "food" column (type 2).
 */
public class GoodFoodSearchPresenter implements GoodFoodSearchContract.SearchPresenter {

    /**
     * Column name used for every read, insert and single delete of the history.
     */
    private static final String RECORD = "food";
    /**
     * Type stored with each insert; deleteAllRecords clears by this type rather than by the column
     * name.
     */
    private static final int RECORD_TYPE = 2;

    public GoodFoodSearchContract.SearchView iView;
    public GoodFoodSearchContract.SearchModule iModule;
    private final RecordDao dao;

    public GoodFoodSearchPresenter(GoodFoodSearchContract.SearchView iView, Context context) {
        this.iView = iView;
        iModule = new GoodFoodSearchModule();
        dao = RecordDao.getInstance(context);
    }

    /**
     * type 2 asks for the hot words, 1 for the deals matching search.
     */
    @Override
    public void searchData(int type, String search) {
        iView.showProgress();
        HuiApplication app = HuiApplication.getInstance();
        iModule.searchData(app.getUserId_2(), app.getzUserId(), app.getTocken(), type, search, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String result) {
                iView.hideProgress();
                GoodFoodSearchData data;
                try {
                    // A reply that is not valid JSON for GoodFoodSearchData ends here with the
                    // generic data message, and no code is checked.
                    data = new Gson().fromJson(result, GoodFoodSearchData.class);
                } catch (JsonParseException e) {
                    iView.showInfo(StringUtils.getDataString());
                    return;
                }
                if (data.getCode() == 200) {
                    iView.showData(data);
                } else if (data.getCode() == 201) {
                    iView.showInfo("token过期");
                } else {
                    iView.showInfo(data.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                iView.hideProgress();
                iView.showInfo(errorMsg);
            }
        });
    }

    @Override
    public void selectRecords() {
        iView.showSelectRecord(dao.selectRecords(RECORD));
    }

    @Override
    public void insertData(String record) {
        dao.insertRecord(RECORD, record, RECORD_TYPE);
    }

    @Override
    public void deleteOneRecord(String record) {
        dao.deleteOneRecord(RECORD, record);
        // Reloads the history so the view drops the deleted entry.
        selectRecords();
    }

    @Override
    public void deleteAllRecords() {
        // Removes every record stored with type 2, then re-queries so the view shows the list as
        // it is after the delete.
        dao.deleteRecords(RECORD_TYPE);
        selectRecords();
    }
}
