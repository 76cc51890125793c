/*
 * Runs the order-food search in two states: a home state with hot words and the history, and a
 * result state with the shops found. Every search, whether typed, from a hot word or from a
 * history row, goes through search, which stores the keyword, reloads the history and sends a
 * keyword request. Hot-word and keyword replies come back through the same showData, so the type
 * field records which request was sent last and picks the branch there. Back and the back arrow
 * both leave the result state before the screen closes.
 */
package com.talvolix.lifes.ui.home.test;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.adapter.TestOrderSearch_Record_Adapter;
import com.talvolix.lifes.adapter.TestOrderSearch_hot_Adapter;
import com.talvolix.lifes.adapter.TestTodayFoodAdapter;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.TestOrderSearchData;
import com.talvolix.lifes.entity.TestTodayOrderData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.ui.home.WebLoadActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Search of the order-food shops: hot words and the search history until a keyword is searched,
 * then the shops found. A shop opens its ordering page. Opened from the order-food page's search
 * bar.
 */
public class TestTodayOrderSearchActivity extends BaseActivity implements TestTodayOrderSearchContract.SearchView {

    /**
     * 2 asks for hot words and 1 for a keyword search; showData branches on the value of the
     * request last sent.
     */
    private static final int TYPE_SEARCH = 1;
    /**
     * Value held in type while the hot-word request made by init is pending.
     */
    private static final int TYPE_HOT = 2;

    private EditText mSearchEt;
    private View mHistoryLayout;
    private TextView mNoDataTv;
    private RecyclerView mResultRecy;
    private TestTodayOrderSearchPresenter mPresenter;
    private TestOrderSearch_hot_Adapter mHotAdapter;
    private TestOrderSearch_Record_Adapter mRecordAdapter;
    private TestTodayFoodAdapter mResultAdapter;
    private final List<TestOrderSearchData.DataBean.ResultBean> mHotList = new ArrayList<>();
    private final List<String> mRecordList = new ArrayList<>();
    private final List<TestTodayOrderData.DataBean.ShopListBean> mShopList = new ArrayList<>();
    /**
     * Set just before each searchData call and read in showData when the reply arrives.
     */
    private int type = TYPE_HOT;

    @Override
    public int getContentViewId() {
        return R.layout.activity_test_order_search;
    }

    @Override
    public void init() {
        mSearchEt = findViewById(R.id.search_et);
        mHistoryLayout = findViewById(R.id.history_layout);
        mNoDataTv = findViewById(R.id.no_data_tv);
        mResultRecy = findViewById(R.id.result_recy);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClick(v);
            }
        };
        findViewById(R.id.tab_image_back).setOnClickListener(click);
        findViewById(R.id.search_tv).setOnClickListener(click);
        findViewById(R.id.clear_record_tv).setOnClickListener(click);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Returning true consumes the keyboard's search action; any other action is
                    // left to the default handling.
                    search(mSearchEt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        RecyclerView hotRecy = findViewById(R.id.hot_recy);
        hotRecy.setLayoutManager(new GridLayoutManager(this, 3));
        mHotAdapter = new TestOrderSearch_hot_Adapter(this);
        hotRecy.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                // Hot words are trimmed here, as typed text is trimmed at its call sites, so
                // search never sees surrounding spaces.
                search(mHotList.get(position).getSearch().trim());
            }
        });

        RecyclerView recordRecy = findViewById(R.id.record_recy);
        recordRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecordAdapter = new TestOrderSearch_Record_Adapter(this);
        recordRecy.setAdapter(mRecordAdapter);
        mRecordAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                // The close icon deletes the record, a tap on the row searches it again.
                if (v.getId() == R.id.close_img) {
                    // The presenter deletes and then pushes the reloaded history itself, so
                    // nothing else is refreshed here.
                    mPresenter.deleteOneRecord(mRecordList.get(position));
                } else {
                    search(mRecordList.get(position));
                }
            }
        });

        mResultRecy.setLayoutManager(new LinearLayoutManager(this));
        mResultAdapter = new TestTodayFoodAdapter(this);
        mResultRecy.setAdapter(mResultAdapter);
        mResultAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                TestTodayOrderData.DataBean.ShopListBean shop = mShopList.get(position);
                toActivity(WebLoadActivity.class, new String[]{shop.getChannel_id(), shop.getDinnerc_id(),
                        shop.getClassId(), shop.getBusId()}, "channel_id", "dinnerc_id", "classId", "busId");
            }
        });

        // The activity serves both as the view and as the Context the presenter uses to get the
        // record store.
        mPresenter = new TestTodayOrderSearchPresenter(this, this);
        // The history is loaded locally first, then the hot words are requested; both fill the
        // home state the layout starts in.
        mPresenter.selectRecords();
        type = TYPE_HOT;
        mPresenter.searchData(type, "");
    }

    private void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tab_image_back:
                // From the results, back returns to the hot words and history first.
                if (mResultRecy.getVisibility() == View.VISIBLE) {
                    // This arrow checks only the result list, so when only the no-data text is
                    // showing it closes the screen, whereas onBackPressed checks both views.
                    showSearchHome();
                } else {
                    finish();
                }
                break;
            case R.id.search_tv:
                search(mSearchEt.getText().toString().trim());
                break;
            case R.id.clear_record_tv:
                mPresenter.deleteAllRecords();
                break;
        }
    }

    private void search(String keyword) {
        // Empty input only shows a toast; nothing is stored or sent. Blank input is already empty
        // here because every caller trims or stores trimmed words.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        // Writes the keyword into the box, so a hot word or history tap shows what is being
        // searched, and puts the cursor at its end.
        mSearchEt.setText(keyword);
        mSearchEt.setSelection(keyword.length());
        // Stored before the request is sent, so the keyword enters the history even if the search
        // then fails.
        mPresenter.insertData(keyword);
        mPresenter.selectRecords();
        type = TYPE_SEARCH;
        mPresenter.searchData(type, keyword);
    }

    private void showSearchHome() {
        mResultRecy.setVisibility(View.GONE);
        mNoDataTv.setVisibility(View.GONE);
        mHistoryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInfo(String s) {
        showToast(s);
    }

    @Override
    public void showData(TestOrderSearchData data) {
        // A hot-word reply fills only the grid and returns, leaving whichever state is visible
        // unchanged.
        if (type == TYPE_HOT) {
            mHotList.clear();
            if (data.getData() != null && data.getData().getResult() != null) {
                mHotList.addAll(data.getData().getResult());
            }
            mHotAdapter.setData(mHotList);
            return;
        }
        // A keyword reply always switches to the result state: the list when shops came back,
        // otherwise the no-data text.
        mShopList.clear();
        if (data.getData() != null && data.getData().getShopList() != null) {
            mShopList.addAll(data.getData().getShopList());
        }
        mResultAdapter.setData(mShopList);
        mHistoryLayout.setVisibility(View.GONE);
        mResultRecy.setVisibility(mShopList.isEmpty() ? View.GONE : View.VISIBLE);
        mNoDataTv.setVisibility(mShopList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSelectRecord(List<String> records) {
        mRecordList.clear();
        mRecordList.addAll(records);
        mRecordAdapter.setData(mRecordList);
        // The history heading hides whenever the history is empty, including right after the clear
        // button.
        findViewById(R.id.record_title_layout).setVisibility(mRecordList.isEmpty() ? View.GONE : View.VISIBLE);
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
    public void onBackPressed() {
        // Either the result list or the no-data text counts as the result state here, so back
        // returns home before leaving the screen.
        if (mResultRecy.getVisibility() == View.VISIBLE || mNoDataTv.getVisibility() == View.VISIBLE) {
            showSearchHome();
        } else {
            super.onBackPressed();
        }
    }
}
