/*
 * Shows the order-food shops under a horizontal row of category tabs. The filter lives in three
 * fields, the class id and the near and popular toggles, and every change goes through load, which
 * repaints the two toggles and asks the presenter again. The presenter answers through showData or
 * showInfo. The category and shop lists are held here and handed to the adapters, so item clicks
 * index into them by position.
 */
package com.talvolix.lifes.ui.home.test;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.adapter.TestTodayFoodAdapter;
import com.talvolix.lifes.adapter.TestTodayOrderTabAdapter;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.TestTodayOrderData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.ui.home.WebLoadActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日点餐: the shops to order food from, by category, nearness and popularity, from
 * TestTodayOrderPresenter. The search bar opens the order-food search, a shop its ordering page.
 */
public class TestTodayOrderActivity extends BaseActivity implements TestTodayOrderContract.TestTodayOrderView {

    private TextView mNearTv;
    private TextView mPopularTv;
    private TextView mNoDataTv;
    private TestTodayOrderPresenter mPresenter;
    private TestTodayOrderTabAdapter mTabAdapter;
    private TestTodayFoodAdapter mShopAdapter;
    /**
     * Refilled only when a reply carries categories, so a reply without them keeps the old tabs.
     */
    private final List<TestTodayOrderData.DataBean.CategoryBean> mCategory = new ArrayList<>();
    private final List<TestTodayOrderData.DataBean.ShopListBean> mShops = new ArrayList<>();
    /**
     * Class id sent as the type filter; it stays "0" until a tab is picked.
     */
    private String mClassId = "0";
    /**
     * Flipped by the near and popular labels and sent as "1" or "0".
     */
    private boolean mNear;
    private boolean mPopular;

    @Override
    public int getContentViewId() {
        return R.layout.activity_test_today_order;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tab_text)).setText("今日点餐");
        mNearTv = findViewById(R.id.near_tv);
        mPopularTv = findViewById(R.id.popular_tv);
        mNoDataTv = findViewById(R.id.no_data_tv);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClick(v);
            }
        };
        findViewById(R.id.tab_image_back).setOnClickListener(click);
        findViewById(R.id.rl_search).setOnClickListener(click);
        mNearTv.setOnClickListener(click);
        mPopularTv.setOnClickListener(click);

        RecyclerView tabRecy = findViewById(R.id.category_recy);
        tabRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTabAdapter = new TestTodayOrderTabAdapter(this);
        tabRecy.setAdapter(mTabAdapter);
        mTabAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                // Picking a tab changes only the class; the near and popular toggles stay as they
                // are.
                mClassId = mCategory.get(position).getId();
                load();
            }
        });

        RecyclerView shopRecy = findViewById(R.id.shop_recy);
        shopRecy.setLayoutManager(new LinearLayoutManager(this));
        mShopAdapter = new TestTodayFoodAdapter(this);
        shopRecy.setAdapter(mShopAdapter);
        mShopAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                TestTodayOrderData.DataBean.ShopListBean shop = mShops.get(position);
                // Passes the shop's four ids together with the four key names, in matching order,
                // to the ordering page.
                toActivity(WebLoadActivity.class, new String[]{shop.getChannel_id(), shop.getDinnerc_id(),
                        shop.getClassId(), shop.getBusId()}, "channel_id", "dinnerc_id", "classId", "busId");
            }
        });
        // Created after both adapters exist, because load calls it and its replies fill those
        // adapters.
        mPresenter = new TestTodayOrderPresenter(this);
        load();
    }

    private void load() {
        // Orange marks an active toggle; the repaint comes before the request, so the colours
        // match the filter being sent.
        mNearTv.setTextColor(getResources().getColor(mNear ? R.color.orange : R.color.grey_444));
        mPopularTv.setTextColor(getResources().getColor(mPopular ? R.color.orange : R.color.grey_444));
        // For example, with near on and popular off on the first tab, this sends ("0", "1", "0").
        mPresenter.getData(mClassId, mNear ? "1" : "0", mPopular ? "1" : "0");
    }

    private void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tab_image_back:
                finish();
                break;
            case R.id.rl_search:
                toActivity(TestTodayOrderSearchActivity.class);
                break;
            case R.id.near_tv:
                // Each tap flips the flag and reloads at once, so a second tap sends the previous
                // filter again.
                mNear = !mNear;
                load();
                break;
            case R.id.popular_tv:
                mPopular = !mPopular;
                load();
                break;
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
    public void showInfo(String msg) {
        showToast(msg);
        // The failure text shows only when nothing is listed, so a failed reload leaves the
        // previous shops on screen.
        if (mShops.isEmpty()) {
            mNoDataTv.setText("加载失败，点击筛选重试");
            mNoDataTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showData(TestTodayOrderData data) {
        // Cleared before the null checks, so a success without a shop list empties the screen and
        // shows the no-data text.
        mShops.clear();
        if (data.getData() != null) {
            if (data.getData().getCategory() != null) {
                mCategory.clear();
                mCategory.addAll(data.getData().getCategory());
                mTabAdapter.setData(mCategory);
            }
            if (data.getData().getShopList() != null) {
                mShops.addAll(data.getData().getShopList());
            }
        }
        mShopAdapter.setData(mShops);
        // The same TextView carries the failure text from showInfo, so the text is reset here
        // before its visibility is set.
        mNoDataTv.setText("暂无可点餐的商家");
        mNoDataTv.setVisibility(mShops.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
