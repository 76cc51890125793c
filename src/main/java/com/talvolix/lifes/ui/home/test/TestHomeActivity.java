/*
 * Lists the shops near the user. init wires the back and search buttons, sets up the list and asks
 * TestHomePresenter for the data. showData refreshes mShops and stores the zz_vip value. A row
 * click reads mShops at the clicked position and opens TestFavorPayActivity with a discount kind
 * chosen from that VIP value, plus the shop's id and business uid.
 */
package com.talvolix.lifes.ui.home.test;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.adapter.TestHomeMaiAdapter;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.HomeData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.ui.home.car.TestFavorPayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近商家: the shops near the user from TestHomePresenter; a shop or its 买单 button opens its pay
 * screen, at the member price when the user is a VIP.
 */
public class TestHomeActivity extends BaseActivity implements TestHomeContract.TestHomeView {

    private TextView mNoDataTv;
    private TestHomeMaiAdapter mAdapter;
    /**
     * Kept as one list instance, cleared and refilled on each load and handed to the adapter;
     * click positions index into it.
     */
    private final List<HomeData.DataBean.BussinessBean> mShops = new ArrayList<>();
    /**
     * "0" until data arrives, so clicks made before then use the plain discount.
     */
    private String mVip = "0";

    @Override
    public int getContentViewId() {
        return R.layout.activity_test_home;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tab_text)).setText("附近商家");
        findViewById(R.id.tab_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tab_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(TestHomeSearchActivity.class);
            }
        });
        mNoDataTv = findViewById(R.id.no_data_tv);
        RecyclerView recy = findViewById(R.id.shop_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TestHomeMaiAdapter(this);
        recy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                HomeData.DataBean.BussinessBean shop = mShops.get(position);
                // Example: zz_vip "1" gives "2" (member price); "0", null or text that is not a
                // number gives "1".
                String isDiscount = vip() > 0 ? "2" : "1";
                // Values pair with names by position: isDiscount, zhifu (the shop id) and busId
                // (the business uid).
                toActivity(TestFavorPayActivity.class, new String[]{isDiscount, shop.getId(), shop.getBusiness_uid()},
                        "isDiscount", "zhifu", "busId");
            }
        });
        new TestHomePresenter(this).getData();
    }

    private int vip() {
        try {
            return Integer.parseInt(mVip);
        } catch (Exception e) {
            // Any parse failure, null included, counts as not a VIP.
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
        // The failure text shows only when nothing is listed, so a list already on screen stays.
        if (mShops.isEmpty()) {
            mNoDataTv.setText("加载失败");
            mNoDataTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showData(HomeData data) {
        // The old shops are dropped first, so a reply with no data leaves an empty list and the
        // empty-state text.
        mShops.clear();
        if (data.getData() != null) {
            mVip = data.getData().getZz_vip();
            if (data.getData().getBussiness() != null) {
                mShops.addAll(data.getData().getBussiness());
            }
        }
        mAdapter.setData(mShops);
        mNoDataTv.setText("附近暂无商家");
        mNoDataTv.setVisibility(mShops.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
