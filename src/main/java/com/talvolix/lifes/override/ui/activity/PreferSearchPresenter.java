/*
 * Runs a search request through a SearchModule and hands the parsed reply to the view, and keeps a
 * local search history in a RecordDao under the "record" key. searchData shows progress first and
 * hides it on every outcome: a parsed reply, a parse failure or a network failure. The history
 * methods read the dao again after each change and push the fresh list to the view. The view
 * therefore hears of a change only when the dao reports success and returns a non-null list.
 */
package com.talvolix.lifes.override.ui.activity;

import android.content.Context;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.SearchData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.sqlite.RecordDao;
import com.talvolix.lifes.ui.home.SearchContract;
import com.talvolix.lifes.ui.home.SearchModule;
import com.talvolix.lifes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PreferSearchPresenter implements SearchContract.SearchPresenter {
    public SearchContract.SearchView iView;
    public SearchContract.SearchModule iModule;
    public Context context;
    private final RecordDao dao;
    /**
     * Holds the history shown by selectRecords; each call clears and refills it, and the delete
     * methods do not update it.
     */
    private List<String> mRecordList = new ArrayList<>();


    public PreferSearchPresenter(SearchContract.SearchView iView, Context context) {
        this.iView = iView;
        this.context = context;
        iModule = new SearchModule();
        dao = RecordDao.getInstance(context);
    }
    @Override
    public void searchData(int type, String search) {
        iView.showProgress();
        // The user ids and the token are read from the application singleton when the call is
        // made, so a changed login takes effect on the next search.
        iModule.searchData(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),type,search, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String result) {
                try {
                    Gson gson = new Gson();
                    // A reply that is not valid JSON, or that parses to null so getCode throws,
                    // ends up in the catch below.
                    SearchData searchData = gson.fromJson(result, SearchData.class);
                    // A code of 200 carries results to show. A code of 201 means the token has
                    // expired; any other code shows the server's message.
                    if(searchData.getCode()==200){
                        iView.hideProgress();
                        iView.showData(searchData);
                    }else if(searchData.getCode()==201){
                        iView.hideProgress();
                        iView.showInfo("token过期");
                    }else {
                        iView.hideProgress();
                        iView.showInfo(searchData.getMsg());
                    }
                } catch (Exception e) {
                    iView.hideProgress();
                    iView.showInfo(StringUtils.getDataString());
                }
            }

            @Override
            public void onFailed(String msg) {
                iView.hideProgress();
                iView.showInfo(msg);
            }
        });
    }

    @Override
    public void selectRecords() {
        // The list is cleared first, so a null result from the dao leaves it empty, but the view
        // is not told and keeps its old history.
        mRecordList.clear();
        final List<String> searchList = dao.selectRecords("record");
        if (searchList != null) {
            mRecordList.addAll(searchList);
            iView.showSelectRecord(mRecordList);
        }
    }

    @Override
    public void insertData(String record) {
        // Saves under the same "record" key that selectRecords reads from.
        dao.insertRecord("record",record, 1);
    }

    @Override
    public void deleteOneRecord(String record) {
        boolean deleteOne = dao.deleteOneRecord("record", record);
        if (deleteOne) {
            //删除成功
            List<String> searchList = dao.selectRecords("record");
            if (searchList != null) {
                iView.showSelectRecord(searchList);
            }
        }
    }

    @Override
    public void deleteAllRecords() {
        // Unlike the other calls, this one passes only 1 and no "record" key; the list is then
        // read back from "record" to refresh the view.
        boolean deleteData = dao.deleteRecords(1);
        if (deleteData) {
            //删除成功
            List<String> searchList = dao.selectRecords("record");
            if (searchList != null) {
                iView.showSelectRecord(searchList);
            }
        }
    }
}
