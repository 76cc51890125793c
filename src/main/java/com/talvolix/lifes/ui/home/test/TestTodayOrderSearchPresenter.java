/*
 * Backs the order-food search. searchData sends either the hot-word request or a keyword request
 * with the session ids and hands the parsed reply to the view. The history methods read and write
 * RecordDao under the "more" column. Every history change except insertData reloads the list
 * through records and pushes it to the view, so the activity calls selectRecords itself after
 * inserting.
 */
package com.talvolix.lifes.ui.home.test;

import android.content.Context;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.TestOrderSearchData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.sqlite.RecordDao;
import com.talvolix.lifes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the order-food search. The search history is kept in RecordDao's "more" column
 * (type 4), apart from the other searches' histories.
 */
public class TestTodayOrderSearchPresenter implements TestTodayOrderSearchContract.SearchPresenter {

    /**
     * Column used for insert, select and single delete; clearing everything goes by RECORD_TYPE
     * instead.
     */
    private static final String RECORD = "more";
    private static final int RECORD_TYPE = 4;

    public TestTodayOrderSearchContract.SearchView iView;
    public TestTodayOrderSearchContract.SearchModule iModule;
    private final RecordDao dao;

    public TestTodayOrderSearchPresenter(TestTodayOrderSearchContract.SearchView iView, Context context) {
        this.iView = iView;
        iModule = new TestTodayOrderSearchModule();
        dao = RecordDao.getInstance(context);
    }

    /**
     * type 2 asks for the hot words, 1 for the shops matching keyword.
     */
    @Override
    public void searchData(int type, String keyword) {
        iView.showProgress();
        iModule.searchData(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), type, keyword, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String s) {
                        iView.hideProgress();
                        // Any exception, including a null from Gson on an empty reply or one
                        // thrown inside showData, ends as the generic data message.
                        try {
                            TestOrderSearchData data = new Gson().fromJson(s, TestOrderSearchData.class);
                            if (data.getCode() == 200) {
                                iView.showData(data);
                            } else if (data.getCode() == 201) {
                                iView.showInfo("token过期");
                            } else {
                                iView.showInfo(data.getMsg());
                            }
                        } catch (Exception e) {
                            iView.showInfo(StringUtils.getDataString());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }

    @Override
    public void insertData(String s) {
        // Does not refresh the view; the caller follows with selectRecords.
        dao.insertRecord(RECORD, s, RECORD_TYPE);
    }

    @Override
    public void selectRecords() {
        iView.showSelectRecord(records());
    }

    @Override
    public void deleteOneRecord(String s) {
        dao.deleteOneRecord(RECORD, s);
        // Reloads through records, so the null filter applies after a delete too.
        iView.showSelectRecord(records());
    }

    @Override
    public void deleteAllRecords() {
        // Deletes by the type number rather than by column, then pushes the reloaded list.
        dao.deleteRecords(RECORD_TYPE);
        iView.showSelectRecord(records());
    }

    /**
     * Rows of the other searches share the table and leave this column null; they are skipped.
     */
    private List<String> records() {
        // A new list each time, so the view receives a copy filtered of nulls rather than the
        // store's own result.
        List<String> records = new ArrayList<>();
        for (String record : dao.selectRecords(RECORD)) {
            if (record != null) {
                records.add(record);
            }
        }
        return records;
    }
}
