/*
 * Connects the search view to SearchModule for server searches and to RecordDao for local search
 * history. searchData shows progress, parses the JSON reply into SearchData with Gson, and hides
 * progress on every path before showing data or a message. History methods read and write entries
 * under the "record" key. After a delete, the list is re-read and pushed to the view only if the
 * delete reported success and the read returned non-null.
 */
package com.talvolix.lifes.ui.home;

import android.content.Context;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.SearchData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.sqlite.RecordDao;
import com.talvolix.lifes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面Presenter
 */

public class SearchPresenter implements SearchContract.SearchPresenter {

    public SearchContract.SearchModule iModule;
    public SearchContract.SearchView iView;
    public Context context;
    private final RecordDao dao;
    /**
     * One list instance is reused: selectRecords clears and refills it, and that same list is
     * handed to the view.
     */
    private List<String> mRecordList = new ArrayList<>();

    public SearchPresenter(SearchContract.SearchView view, Context context) {
        this.iView = view;
        this.context = context;
        iModule = new SearchModule();
        dao = RecordDao.getInstance(context);
    }

    @Override
    public void searchData(int page, String searchContent) {
        iView.showProgress();
        // The application's user ids and token are read at each call; the page is passed into the
        // module's type slot.
        iModule.searchData(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(), HuiApplication.getInstance().getTocken(),
                page, searchContent, new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String result) {
                        try {
                            Gson gson = new Gson();
                            SearchData searchData = gson.fromJson(result, SearchData.class);
                            // Code 200 shows data and 201 reports an expired token. Any other code
                            // shows the server's msg.
                            if (searchData.getCode() == 200){
                                iView.hideProgress();
                                iView.showData(searchData);
                            }else if (searchData.getCode() == 201){
                                iView.hideProgress();
                                iView.showInfo("token过期");
                            } else {
                                iView.hideProgress();
                                iView.showInfo(searchData.getMsg());
                            }
                        } catch (Exception e) {
                            iView.hideProgress();
                            iView.showInfo(StringUtils.getDataString());
                        }
                    }

                    @Override
                    public void onFailed(String errormessage) {
                        iView.hideProgress();
                        iView.showInfo(errormessage);
                    }
                });
    }


    @Override
    public void selectRecords() {
        mRecordList.clear();
        List<String> allRecord = dao.selectRecords("record");
        // When the DAO returns null, the cleared list is not shown, so the view keeps whatever it
        // displayed before.
        if (allRecord != null){
            mRecordList.addAll(allRecord);
            iView.showSelectRecord(mRecordList);
        }
    }

    @Override
    public void insertData(String str) {
        // Only stores the entry; the view is not refreshed until selectRecords is called.
        dao.insertRecord("record",str,1);

    }

    @Override
    public void deleteOneRecord(String str) {
        boolean isDelete = dao.deleteOneRecord("record", str);
        if (isDelete){
            List<String> strings = dao.selectRecords("record");
            if (strings != null)
                iView.showSelectRecord(strings);
        }
    }

    @Override
    public void deleteAllRecords() {
        // Deletion goes through deleteRecords rather than the "record" key; on success the list is
        // re-read, so the view gets whatever entries remain.
        boolean isDelete = dao.deleteRecords(1);
        if (isDelete){
            List<String> strings = dao.selectRecords("record");
            if (strings != null)
                iView.showSelectRecord(strings);
        }
    }
}
