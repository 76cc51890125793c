/*
 * Lists the shops where the bill can be paid in the app, filtered by two cycling controls. Each
 * tap on a control moves its index to the next value and calls load, which updates both labels and
 * asks TestTodayPayPresenter again. showPayData refills mShops, which the adapter shows directly,
 * and stores the zz_vip value. A row or a row's child view opens TestFavorPayActivity for that
 * shop, with the discount kind chosen from the VIP value.
 */
package com.talvolix.lifes.ui.home.test;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolix.lifes.R;
import com.talvolix.lifes.adapter.SearchPayNewAdapter;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.SearchData;
import com.talvolix.lifes.ui.home.car.TestFavorPayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 付款 (买单): the shops where the bill is paid in the app, from TestTodayPayPresenter, sorted and
 * limited by the two filters at the top. A shop opens its pay screen, at the member price when the
 * user is a VIP. Opened by a scanned pay code and from the card bag.
 */
public class TestHomeMoneyActivity extends BaseActivity implements TestTodayPayConstract.TodayPayView {

    /**
     * The order is sent as its index in this array: 0, 1 or 2.
     */
    private static final String[] ORDERS = {"智能排序", "距离最近", "人气最高"};
    /**
     * Index 0 sends no distance limit; the others send the number without "km".
     */
    private static final String[] DISTANCES = {"全部", "1km", "3km", "5km"};

    private TextView mOrderTv;
    private TextView mDistanceTv;
    private TextView mNoDataTv;
    private TestTodayPayPresenter mPresenter;
    /**
     * The adapter was built on this same list, so clearing and refilling it, then
     * notifyDataSetChanged, is enough to refresh the rows.
     */
    private final List<SearchData.DataBean.BussinessBean> mShops = new ArrayList<>();
    private SearchPayNewAdapter mAdapter;
    private int mOrder = 0;
    private int mDistance = 0;
    /**
     * "0" until the first reply, so a tap made earlier uses the plain discount.
     */
    private String mVip = "0";

    @Override
    public int getContentViewId() {
        return R.layout.activity_test_home_money;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tab_text)).setText("买单");
        mOrderTv = findViewById(R.id.order_tv);
        mDistanceTv = findViewById(R.id.distance_tv);
        mNoDataTv = findViewById(R.id.no_data_tv);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClick(v);
            }
        };
        findViewById(R.id.tab_image_back).setOnClickListener(click);
        mOrderTv.setOnClickListener(click);
        mDistanceTv.setOnClickListener(click);
        RecyclerView recy = findViewById(R.id.pay_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchPayNewAdapter(R.layout.item_test_pay, mShops);
        recy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toPay(mShops.get(position));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view of a row also opens payment for that shop.
                toPay(mShops.get(position));
            }
        });
        mPresenter = new TestTodayPayPresenter(this);
        load();
    }

    private void load() {
        mOrderTv.setText(ORDERS[mOrder]);
        mDistanceTv.setText(DISTANCES[mDistance]);
        // Example: mDistance 2 sends "3" and mDistance 0 sends "". The order goes as its index,
        // for example "1".
        mPresenter.getPayData(0, String.valueOf(mOrder), mDistance == 0 ? "" : DISTANCES[mDistance].replace("km", ""));
    }

    private void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tab_image_back:
                finish();
                break;
            case R.id.order_tv:
                // Cycles 0 → 1 → 2 → 0; each tap starts a new request.
                mOrder = (mOrder + 1) % ORDERS.length;
                load();
                break;
            case R.id.distance_tv:
                // Cycles through the four distances, back to "全部" after "5km".
                mDistance = (mDistance + 1) % DISTANCES.length;
                load();
                break;
        }
    }

    /**
     * isDiscount 2 is the member price, 1 the plain discount, as the search's pay rows send it.
     */
    private void toPay(SearchData.DataBean.BussinessBean shop) {
        String isDiscount = parseInt(mVip) > 0 ? "2" : "1";
        // Values pair with names by position: isDiscount, zhifu (the shop id) and busId (the
        // business uid).
        toActivity(TestFavorPayActivity.class, new String[]{isDiscount, shop.getId(), shop.getBusiness_uid()},
                "isDiscount", "zhifu", "busId");
    }

    /**
     * Null or text that is not a number gives 0, which toPay treats as not a VIP.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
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
        mNoDataTv.setText("加载失败，点击筛选重试");
        // The failure text appears only over an empty list; shops already shown stay visible.
        mNoDataTv.setVisibility(mShops.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPayData(SearchData data) {
        // Cleared before the refill, so a reply without data or shops shows the empty-state text.
        mShops.clear();
        if (data.getData() != null) {
            mVip = data.getData().getZz_vip();
            if (data.getData().getBussiness() != null) {
                mShops.addAll(data.getData().getBussiness());
            }
        }
        mAdapter.notifyDataSetChanged();
        mNoDataTv.setText("附近暂无可买单的商家");
        mNoDataTv.setVisibility(mShops.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
