/*
 * Shows hot words and the saved history first, then switches to a result list when a search
 * answers. The field type links each request to its answer: init asks with type 2 and an empty
 * keyword for the hot words, and search sets it to 1. showData then fills either the hot grid or
 * the deal list by its value. A search starts from the typed keyword, a hot word or a history
 * entry; only a typed keyword is saved through insertData.
 */
package com.talvolix.lifes.ui.home.food;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.adapter.Search_Record_Adapter;
import com.talvolix.lifes.adapter.Search_hot_Adapter;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.GoodFoodData;
import com.talvolix.lifes.entity.GoodFoodSearchData;
import com.talvolix.lifes.entity.SearchData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.utils.NetHelperUtils;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.widget.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 特惠美食搜索: hot words and the search history first; a search shows the deals found, and a deal
 * opens its package details as in the deals list.
 */
public class GoodFoodSearchActivity extends BaseActivity implements GoodFoodSearchContract.SearchView, View.OnClickListener {

    private TextView mClickTv;
    private EditText mSearchEd;
    private View mSc;
    private RecyclerView mResultRecy;
    private TextView mNoResultTv;

    private final List<SearchData.DataBean.ResultBean> mHotSearch = new ArrayList<>();
    private final List<String> mRecords = new ArrayList<>();
    private final List<GoodFoodData.DataBean.SkecillBean> mDeals = new ArrayList<>();
    private Search_hot_Adapter mHotAdapter;
    private Search_Record_Adapter mRecordAdapter;
    private BaseQuickAdapter<GoodFoodData.DataBean.SkecillBean, BaseViewHolder> mResultAdapter;
    private GoodFoodSearchPresenter mPresenter;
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
        mClickTv.setText("搜索特惠套餐、商家");
        mSearchEd = findViewById(R.id.search_ed);
        mSc = findViewById(R.id.sc);
        mResultRecy = findViewById(R.id.search_result_recy);
        mNoResultTv = findViewById(R.id.seartch_resultTv);
        mNoResultTv.setText("没有找到相关特惠，换个词试试");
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
                // A hot word is searched trimmed but is not saved to the history.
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
                // The record adapter reports both the row and its close icon. The icon deletes
                // that entry; any other view searches the entry again without saving it anew.
                if (v.getId() == R.id.close_img) {
                    mPresenter.deleteOneRecord(mRecords.get(position));
                } else {
                    search(mRecords.get(position));
                }
            }
        });

        mResultRecy.setLayoutManager(new LinearLayoutManager(this));
        // Draws the same row layout as the deals list, but hides the distance only when it is
        // empty, so "0.00" is shown as 0.00km.
        mResultAdapter = new BaseQuickAdapter<GoodFoodData.DataBean.SkecillBean, BaseViewHolder>(R.layout.item_good_food, mDeals) {
            @Override
            protected void convert(BaseViewHolder helper, GoodFoodData.DataBean.SkecillBean item) {
                GlideImgManager.loadImage(mContext, item.getImg(), (ImageView) helper.getView(R.id.food_img));
                helper.setText(R.id.food_name_tv, item.getName());
                helper.setText(R.id.food_shop_tv, item.getShopsname());
                helper.setText(R.id.food_price_tv, "¥" + item.getPrice());
                TextView oldPrice = helper.getView(R.id.food_old_price_tv);
                oldPrice.setText("¥" + item.getOld_price());
                oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setText(R.id.food_sold_tv, "已售" + item.getSold());
                helper.setGone(R.id.food_distance_tv, !StringUtils.isEmpty(item.getDistance()));
                helper.setText(R.id.food_distance_tv, item.getDistance() + "km");
                helper.addOnClickListener(R.id.food_buy_btn);
            }
        };
        mResultRecy.setAdapter(mResultAdapter);
        mResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openDeal(position);
            }
        });
        mResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openDeal(position);
            }
        });

        mPresenter = new GoodFoodSearchPresenter(this, this);
        // History is asked for even without a network; only the hot-word request needs one.
        mPresenter.selectRecords();
        if (netType() == NetHelperUtils.NETWORK_NONE) {
            showToast(StringUtils.getNetString());
        } else {
            // type is still 2 here, so showData reads the answer as hot words.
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
                // Tapping the placeholder or the field hides the placeholder, makes the field
                // focusable and opens the soft keyboard on it.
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
                    // Saved before the search runs; searches from hot words and records skip this
                    // step.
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
        // Set before the request, so showData treats the answer as results.
        type = 1;
        mPresenter.searchData(type, keyword);
    }

    private void openDeal(int position) {
        // The same four ids, in the same order, as the deals list sends.
        GoodFoodData.DataBean.SkecillBean deal = mDeals.get(position);
        toActivity(PackageDetailsActivity.class, new String[]{deal.getClassId(), deal.getSkecillId(),
                deal.getBusId(), deal.getGroupId()}, "classId", "skecillId", "busId", "groupId");
    }

    @Override
    public void showData(GoodFoodSearchData data) {
        GoodFoodSearchData.DataBean bean = data.getData();
        if (type == 2) {
            //热搜
            mHotSearch.clear();
            if (bean != null && bean.getResult() != null) {
                for (SearchData.DataBean.ResultBean word : bean.getResult()) {
                    // Words with empty text are left out, so hot-word tap positions index only
                    // words that can be searched.
                    if (!StringUtils.isEmpty(word.getSearch())) {
                        mHotSearch.add(word);
                    }
                }
            }
            mHotAdapter.setData(mHotSearch);
        } else {
            //搜索结果
            mDeals.clear();
            if (bean != null && bean.getSkecill() != null) {
                mDeals.addAll(bean.getSkecill());
            }
            mResultAdapter.notifyDataSetChanged();
            // Results replace the area holding the hot words and history; either the list or the
            // no-result text shows, depending on whether any deal came back.
            mSc.setVisibility(View.GONE);
            mResultRecy.setVisibility(mDeals.isEmpty() ? View.GONE : View.VISIBLE);
            mNoResultTv.setVisibility(mDeals.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showInfo(String info) {
        // On "token过期" the stored token and user id are cleared and the login screen opens; any
        // other text is only shown.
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
        // mRecords itself goes to the adapter, so click positions index this reversed copy.
        for (int i = list.size() - 1; i >= 0; i--) {
            mRecords.add(list.get(i));
        }
        mRecordAdapter.setData(mRecords);
    }
}
