/*
 * Searches seckill deals. init loads the saved search history through PreferSearchPresenter, which
 * answers in showSelectRecord, and, when there is a network, loads the hot words through
 * perfereSearch. A typed search is saved to history and then queried; a tap on a hot word or a
 * history entry runs the query without saving. Each result replaces mDeals, hides the hot-word and
 * history area, and shows either the result list or the no-result text. Tapping a result opens
 * PreferentialDetailActivity with its seckill id and title.
 */
package com.talvolix.lifes.override.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.adapter.Search_Record_Adapter;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.SearchData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.origin.OSecKillPreListBean;
import com.talvolix.lifes.override.api.beans.origin.PreferentialBean;
import com.talvolix.lifes.override.api.beans.origin.SecKillPreListBean;
import com.talvolix.lifes.override.api.beans.resp.SearchRespBean;
import com.talvolix.lifes.override.api.beans.resp.SecKillBusinessSearchRespBean;
import com.talvolix.lifes.override.base.callbacks.OnItemListener;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.ui.adapter.SearchAdapter;
import com.talvolix.lifes.override.ui.adapter.Search_hot_new_Adapter;
import com.talvolix.lifes.ui.home.SearchContract;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 特惠搜索: the hot words (perfereSearch) and the search history (PreferSearchPresenter) first; a
 * search lists the seckill deals found (perfereSearchResult), and a deal opens its details.
 */
public class PreferSearchActivity extends BaseActivity implements SearchContract.SearchView, View.OnClickListener {

    /**
     * A label over the search box; tapping it or the box hides the label and makes the box take
     * input.
     */
    private TextView mClickTv;
    private EditText mSearchEd;
    /**
     * Holds the hot words and the history; it is hidden as soon as a search result arrives.
     */
    private View mSc;
    private RecyclerView mResultRecy;
    private TextView mNoResultTv;

    private final List<SearchRespBean.DataBean.ResultBean> mHotSearch = new ArrayList<>();
    private final List<String> mRecords = new ArrayList<>();
    /**
     * Results wrapped as PreferentialBean; SearchAdapter shows this list by reference, so it is
     * refreshed with notifyDataSetChanged.
     */
    private final List<PreferentialBean> mDeals = new ArrayList<>();
    private Search_hot_new_Adapter mHotAdapter;
    private Search_Record_Adapter mRecordAdapter;
    private SearchAdapter mResultAdapter;
    private PreferSearchPresenter mPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_layout;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        mClickTv = findViewById(R.id.ed_click_tv);
        mClickTv.setText("搜索特惠商品、商家");
        mSearchEd = findViewById(R.id.search_ed);
        mSc = findViewById(R.id.sc);
        mResultRecy = findViewById(R.id.search_result_recy);
        mNoResultTv = findViewById(R.id.seartch_resultTv);
        mNoResultTv.setText("没有找到相关特惠，换个词试试");
        // All five views go to onClick, which tells them apart by id.
        for (int id : new int[]{R.id.tab_image_back, R.id.ed_click_tv, R.id.search_ed, R.id.tab_next, R.id.clear_history}) {
            findViewById(id).setOnClickListener(this);
        }

        RecyclerView hotRecy = findViewById(R.id.hot_search_recy);
        hotRecy.setLayoutManager(new GridLayoutManager(this, 2));
        mHotAdapter = new Search_hot_new_Adapter(this);
        hotRecy.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                // Hot words are searched trimmed and are not added to history.
                search(mHotSearch.get(position).getSearch().trim());
            }
        });

        RecyclerView recordRecy = findViewById(R.id.search_record_recy);
        recordRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecordAdapter = new Search_Record_Adapter(this);
        recordRecy.setAdapter(mRecordAdapter);
        mRecordAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                // The close icon deletes that record through the presenter; a tap elsewhere on the
                // row searches that record again without saving a new one.
                if (v.getId() == R.id.close_img) {
                    mPresenter.deleteOneRecord(mRecords.get(position));
                } else {
                    search(mRecords.get(position));
                }
            }
        });

        mResultRecy.setLayoutManager(new LinearLayoutManager(this));
        mResultAdapter = new SearchAdapter(this, mDeals);
        mResultRecy.setAdapter(mResultAdapter);
        mResultAdapter.setOnItemClickListener(new OnItemListener.SimpleOnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The deal's obj is read as a SecKillPreListBean for the id and title the detail
                // page needs.
                SecKillPreListBean deal = (SecKillPreListBean) mDeals.get(position).obj;
                PreferentialDetailActivity.startActivity(deal.seckill_id, deal.title);
            }
        });

        mPresenter = new PreferSearchPresenter(this, this);
        // The answer comes back to showSelectRecord.
        mPresenter.selectRecords();
        // With netType 0 the hot words are not asked for and only the network toast shows; the
        // history still loads.
        if (netType() == 0) {
            showToast(StringUtils.getNetString());
        } else {
            queryHotWords();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_image_back:
                finish();
                break;
            case R.id.ed_click_tv:
            case R.id.search_ed:
                mClickTv.setVisibility(View.GONE);
                // Focus is switched on only here, and is switched off again after an empty submit
                // along with showing the label, so the box is editable only after a tap.
                mSearchEd.setFocusable(true);
                mSearchEd.setFocusableInTouchMode(true);
                mSearchEd.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mSearchEd, 0);
                break;
            case R.id.tab_next:
                String keyword = mSearchEd.getText().toString().trim();
                // The network is checked before the keyword, so with no network even an empty box
                // gives the network toast.
                if (netType() == 0) {
                    showToast(StringUtils.getNetString());
                } else if (StringUtils.isEmpty(keyword)) {
                    showToast("请输入搜索的内容");
                    mClickTv.setVisibility(View.VISIBLE);
                    mSearchEd.setFocusable(false);
                    mSearchEd.setFocusableInTouchMode(false);
                } else {
                    // Only a typed, non-empty keyword is saved to history, and it is saved before
                    // the query is sent.
                    mPresenter.insertData(keyword);
                    search(keyword);
                }
                break;
            case R.id.clear_history:
                mPresenter.deleteAllRecords();
                break;
            default:
                break;
        }
    }

    /**
     * 热搜词 (type 2)
     */
    private void queryHotWords() {
        HuiApplication app = HuiApplication.getInstance();
        // The request passes type "2" and an empty keyword; search passes "1" and the keyword to
        // perfereSearchResult.
        ApiService.perfereSearch(new Observer<SearchRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showToast(StringUtils.getNetString());
            }

            @Override
            public void onNext(SearchRespBean bean) {
                // When statusCodeHandler returns true, the old hot words stay as they were.
                if (StatusHandler.statusCodeHandler(mContext, bean)) {
                    return;
                }
                mHotSearch.clear();
                if (bean.data != null && bean.data.result != null) {
                    for (SearchRespBean.DataBean.ResultBean word : bean.data.result) {
                        // Words with empty text are skipped, so a result of ["food", ""] puts only
                        // "food" in the grid.
                        if (!StringUtils.isEmpty(word.getSearch())) {
                            mHotSearch.add(word);
                        }
                    }
                }
                mHotAdapter.setData(mHotSearch);
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), app.getLongitude(), app.getLatitude(), "2", "");
    }

    /**
     * 搜索秒杀商品 (type 1)
     */
    private void search(String keyword) {
        // The dialog is closed in onNext and onError, before the status check, so a handled status
        // also closes it.
        showProgress();
        HuiApplication app = HuiApplication.getInstance();
        ApiService.perfereSearchResult(new Observer<SecKillBusinessSearchRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                showToast(StringUtils.getNetString());
            }

            @Override
            public void onNext(SecKillBusinessSearchRespBean bean) {
                hideProgress();
                if (StatusHandler.statusCodeHandler(mContext, bean)) {
                    return;
                }
                // Each search replaces the previous results instead of adding to them.
                mDeals.clear();
                if (bean.data != null && bean.data.SeckillPreList != null) {
                    for (OSecKillPreListBean deal : bean.data.SeckillPreList) {
                        mDeals.add(new PreferentialBean(deal));
                    }
                }
                mResultAdapter.notifyDataSetChanged();
                mSc.setVisibility(View.GONE);
                // Exactly one of the result list and the no-result text is visible: with zero
                // deals the list is hidden and the text shows.
                mResultRecy.setVisibility(mDeals.isEmpty() ? View.GONE : View.VISIBLE);
                mNoResultTv.setVisibility(mDeals.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), app.getLongitude(), app.getLatitude(), "1", keyword);
    }

    /**
     * The searches here go through ApiService, not the presenter's module, so no SearchData
     * reaches this screen.
     */
    @Override
    public void showData(SearchData data) {
    }

    @Override
    public void showInfo(String info) {
        // On the "token过期" message the stored token and user id are cleared before LoginActivity
        // opens; any other message is shown as it came.
        if ("token过期".equals(info)) {
            showToast("token过期，请重新登录！");
            HuiApplication.getInstance().setTocken(null);
            HuiApplication.getInstance().setzUserId(null);
            toActivity(LoginActivity.class);
        } else {
            showToast(info);
        }
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void showSelectRecord(List<String> recordList) {
        // newest first
        mRecords.clear();
        // Walks the list backwards, so [a, b, c] from the presenter becomes [c, b, a] here.
        for (int i = recordList.size() - 1; i >= 0; i--) {
            mRecords.add(recordList.get(i));
        }
        mRecordAdapter.setData(mRecords);
    }
}
