/*
 * Drives the home search screen. searchData shows the progress dialog, sends the session ids read
 * from the application with the request type, parses the reply with Gson, and routes it to
 * showData or showInfo; both callbacks hide the progress first. The history methods work on
 * RecordDao under the "record" column. After a delete they reload the list so the view sees the
 * change at once, but insertData does not reload, so the caller runs selectRecords itself.
 */
package com.talvolix.lifes.ui.home.test;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.TestHomeSearchData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.sqlite.RecordDao;
import com.talvolix.lifes.utils.StringUtils;

/**
 * 首页搜索 Presenter: the hot words and shops through TestHomeSearchModule, the history in
 * RecordDao's "record" column (type 1), shared with the shop search of SearchActivity.
 */
public class TestHomeSearchPresenter implements TestHomeSearchContract.SearchPresenter {

    /**
     * Column that inserts, reads and single deletes go by; clearing everything goes by RECORD_TYPE
     * instead.
     */
    private static final String RECORD = "record";
    private static final int RECORD_TYPE = 1;

    public TestHomeSearchContract.SearchView iView;
    public TestHomeSearchContract.SearchModule iModule;
    private final RecordDao dao;

    public TestHomeSearchPresenter(TestHomeSearchContract.SearchView iView, Context context) {
        this.iView = iView;
        iModule = new TestHomeSearchModule();
        dao = RecordDao.getInstance(context);
    }

    /**
     * type 2 asks for the hot words, 1 for the shops matching search.
     */
    @Override
    public void searchData(int type, String search) {
        iView.showProgress();
        HuiApplication app = HuiApplication.getInstance();
        iModule.searchData(app.getUserId_2(), app.getzUserId(), app.getTocken(), type, search, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String result) {
                iView.hideProgress();
                TestHomeSearchData data;
                try {
                    data = new Gson().fromJson(result, TestHomeSearchData.class);
                } catch (JsonParseException e) {
                    iView.showInfo(StringUtils.getDataString());
                    return;
                }
                // 200 is success and 201 is read as an expired token; any other code shows the
                // server's own msg.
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
        // Reloads so the removed word disappears from the list straight away.
        selectRecords();
    }

    @Override
    public void deleteAllRecords() {
        // Clears by the type number rather than by the column used for the single delete, then
        // reloads the now empty list.
        dao.deleteRecords(RECORD_TYPE);
        selectRecords();
    }
}
