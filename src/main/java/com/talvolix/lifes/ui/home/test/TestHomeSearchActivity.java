/*
 * Runs the shop search screen. init loads the saved history and, when a network is present, the
 * hot words, using type 2. A search sets type to 1, so showData knows whether an answer holds hot
 * words or shops. Only the search button saves the keyword to history; a tap on a hot word or a
 * history entry searches directly. A result row opens TestFavorPayActivity with a discount flag
 * taken from mVip, and an answer of "token过期" clears the session and opens the login screen.
 */
package com.talvolix.lifes.ui.home.test;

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
import com.talvolix.lifes.adapter.SearchPayAdapter;
import com.talvolix.lifes.adapter.Search_Record_Adapter;
import com.talvolix.lifes.adapter.Search_hot_Adapter;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.SearchData;
import com.talvolix.lifes.entity.TestHomeSearchData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.ui.home.car.TestFavorPayActivity;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.utils.NetHelperUtils;
import com.talvolix.lifes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索: hot words and the search history first; a search lists the shops found with the
 * keyword marked, and a shop (or its 买单 button) opens its pay screen, with the VIP discount for a
 * VIP user.
 */
public class TestHomeSearchActivity extends BaseActivity implements TestHomeSearchContract.SearchView, View.OnClickListener {

    private TextView mClickTv;
    private EditText mSearchEd;
    private View mSc;
    private RecyclerView mResultRecy;
    private TextView mNoResultTv;

    private final List<SearchData.DataBean.ResultBean> mHotSearch = new ArrayList<>();
    private final List<String> mRecords = new ArrayList<>();
    private final List<SearchData.DataBean.BussinessBean> mShops = new ArrayList<>();
    private Search_hot_Adapter mHotAdapter;
    private Search_Record_Adapter mRecordAdapter;
    private SearchPayAdapter mResultAdapter;
    private TestHomeSearchPresenter mPresenter;
    /**
     * Set only by search and passed with the results so the adapter can mark the keyword.
     */
    private String mKeyword = "";
    /**
     * zz_vip of the last search: above 0 pays with the VIP discount
     */
    private String mVip;
    /**
     * 2 while the hot words are asked for, 1 for a keyword search: tells showData what came back.
     */
    private int type = 2;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_layout;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        mClickTv = findViewById(R.id.ed_click_tv);
        mClickTv.setText("搜索商家");
        mSearchEd = findViewById(R.id.search_ed);
        mSc = findViewById(R.id.sc);
        mResultRecy = findViewById(R.id.search_result_recy);
        mNoResultTv = findViewById(R.id.seartch_resultTv);
                // All five views share onClick, which tells them apart by id.
                for (int id : new int[]{R.id.tab_image_back, R.id.ed_click_tv, R.id.search_ed, R.id.tab_next, R.id.clear_history}) {
            findViewById(id).setOnClickListener(this);
        }

        RecyclerView hotRecy = findViewById(R.id.hot_search_recy);
        hotRecy.setLayoutManager(new GridLayoutManager(this, 2));
        mHotAdapter = new Search_hot_Adapter(this);
        hotRecy.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                // Hot words are trimmed before the search, and they are not added to history.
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
                // The close icon deletes that record; any other tap on the row searches it again
                // without saving it a second time.
                if (v.getId() == R.id.close_img) {
                    mPresenter.deleteOneRecord(mRecords.get(position));
                } else {
                    search(mRecords.get(position));
                }
            }
        });

        mResultRecy.setLayoutManager(new LinearLayoutManager(this));
        mResultAdapter = new SearchPayAdapter(this);
        mResultRecy.setAdapter(mResultAdapter);
        mResultAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                SearchData.DataBean.BussinessBean shop = mShops.get(position);
                // A null or empty mVip, or a value of 0 or less, gives "1"; a positive value such
                // as "3" gives "2".
                String isDiscount = StringUtils.isEmpty(mVip) || Integer.parseInt(mVip) <= 0 ? "1" : "2";
                // The array holds the discount flag, the shop id and the business uid, given with
                // the keys isDiscount, zhifu and busId.
                toActivity(TestFavorPayActivity.class, new String[]{isDiscount, shop.getId(), shop.getBusiness_uid()}, "isDiscount", "zhifu", "busId");
            }
        });

        mPresenter = new TestHomeSearchPresenter(this, this);
        // History is requested whatever the network state; only the hot-word request is skipped
        // when offline.
        mPresenter.selectRecords();
        if (netType() == NetHelperUtils.NETWORK_NONE) {
            showToast(StringUtils.getNetString());
        } else {
            // type is still 2 here, so this answer is read as hot words.
            mPresenter.searchData(type, "");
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
                // The placeholder text covers the field until it is tapped; focus is enabled only
                // then, and the keyboard is opened.
                mClickTv.setVisibility(View.GONE);
                mSearchEd.setFocusable(true);
                mSearchEd.setFocusableInTouchMode(true);
                mSearchEd.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mSearchEd, 0);
                break;
            case R.id.tab_next:
                String keyword = mSearchEd.getText().toString().trim();
                if (netType() == NetHelperUtils.NETWORK_NONE) {
                    showToast(StringUtils.getNetString());
                } else if (StringUtils.isEmpty(keyword)) {
                    showToast("请输入搜索的内容");
                    mClickTv.setVisibility(View.VISIBLE);
                    mSearchEd.setFocusable(false);
                    mSearchEd.setFocusableInTouchMode(false);
                } else {
                    // The keyword is saved before the search is sent.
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

    private void search(String keyword) {
        // Set before the request so that the answer is read as results; nothing sets type back to
        // 2 afterwards.
        type = 1;
        mKeyword = keyword;
        mPresenter.searchData(type, keyword);
    }

    @Override
    public void showData(TestHomeSearchData data) {
        TestHomeSearchData.DataBean bean = data.getData();
        if (type == 2) {
            //热搜
            mHotSearch.clear();
            if (bean != null && bean.getResult() != null) {
                for (SearchData.DataBean.ResultBean word : bean.getResult()) {
                    // Blank hot words are dropped, and the adapter gets mHotSearch itself, so
                    // click positions index this filtered list.
                    if (!StringUtils.isEmpty(word.getSearch())) {
                        mHotSearch.add(word);
                    }
                }
            }
            mHotAdapter.setData(mHotSearch);
        } else {
            //搜索结果
            mShops.clear();
            if (bean != null && bean.getBussiness() != null) {
                mShops.addAll(bean.getBussiness());
            }
            // A null bean leaves mVip null, which pays without the discount.
            mVip = bean == null ? null : bean.getZz_vip();
            mResultAdapter.setData(mShops, mKeyword);
            // The hot word and history area is hidden once any search answer arrives, even an
            // empty one.
            mSc.setVisibility(View.GONE);
            mResultRecy.setVisibility(mShops.isEmpty() ? View.GONE : View.VISIBLE);
            mNoResultTv.setVisibility(mShops.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showInfo(String info) {
        // Only this exact text triggers the logout: the token and zUserId are cleared and the
        // login screen opens, while this screen stays open.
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
    public void showSelectRecord(List<String> list) {
        // newest first
        mRecords.clear();
        // The list is copied in reverse order: [a, b, c] is shown as c, b, a.
        for (int i = list.size() - 1; i >= 0; i--) {
            mRecords.add(list.get(i));
        }
        mRecordAdapter.setData(mRecords);
    }
}
