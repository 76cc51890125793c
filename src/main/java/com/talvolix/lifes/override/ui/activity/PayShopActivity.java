/*
 * Lists shops near the user that take in-app payment, page by page, with three drop-down filters.
 * init asks for a location, and either answer starts queryShops, which sends the current page with
 * the ids selected in the class, order and distance lists. Each request gets its own ShopsAnswer
 * holding that page number: page 1 replaces mShops, later pages append, and a failed or empty
 * later page sets mPage back. The filter lists stay empty until the first answer fills them
 * through readFilters, so the tabs open nothing before then.
 */
package com.talvolix.lifes.override.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.ui.home.SearchActivity;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.origin.CategoryBean;
import com.talvolix.lifes.override.api.beans.origin.DistBean;
import com.talvolix.lifes.override.api.beans.origin.IDNameBean;
import com.talvolix.lifes.override.api.beans.origin.OrderArrBean;
import com.talvolix.lifes.override.api.beans.origin.ShopBean;
import com.talvolix.lifes.override.api.beans.origin.ShopBussinessBean;
import com.talvolix.lifes.override.api.beans.resp.ShopRespBean;
import com.talvolix.lifes.override.base.callbacks.OnItemListener;
import com.talvolix.lifes.override.callback.view.LocationCallback;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.ui.activity.shop.StoreHomeActivity;
import com.talvolix.lifes.override.ui.adapter.NearPayAdapter;
import com.talvolix.lifes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 优惠买单: the shops near the user that take payment in the app (queryPayShopList), paged, with
 * three drop-down filters: class, distance and order, as the first answer lists them. Tapping a
 * shop opens its home. The list waits for a location fix; without one it asks near the last fix.
 */
public class PayShopActivity extends BaseActivity implements LocationCallback, OnRefreshLoadMoreListener, View.OnClickListener {

    /**
     * The list NearPayAdapter shows, held by reference, so changes here appear on screen only
     * after notifyDataSetChanged.
     */
    private final List<ShopBussinessBean> mShops = new ArrayList<>();
    private final List<IDNameBean> mClasses = new ArrayList<>();
    private final List<IDNameBean> mDistances = new ArrayList<>();
    private final List<IDNameBean> mOrders = new ArrayList<>();
    /**
     * Tab views in the order class, distance, order; an index here also picks mClasses, mDistances
     * or mOrders in onClick.
     */
    private final TextView[] mTabs = new TextView[3];
    private NearPayAdapter mAdapter;
    private SmartRefreshLayout mRefresh;
    private View mNoData;
    /**
     * 1-based page of the last request; raised before a load-more request and set back when that
     * page fails or comes back empty.
     */
    private int mPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_shop_filter_list;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tab_text)).setText("优惠买单");
        findViewById(R.id.tab_image_back).setOnClickListener(this);
        findViewById(R.id.tab_search).setOnClickListener(this);
        int[] tabIds = {R.id.one_tab_tv, R.id.two_tab_tv, R.id.thr_tab_tv};
        String[] names = {"全部分类", "附近", "智能排序"};
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i] = findViewById(tabIds[i]);
            mTabs[i].setText(names[i]);
            mTabs[i].setOnClickListener(this);
        }
        mNoData = findViewById(R.id.tv_no_data);
        mRefresh = findViewById(R.id.refresh_layout);
        mRefresh.setOnRefreshLoadMoreListener(this);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter = new NearPayAdapter(R.layout.item_near_pay, mShops));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreHomeActivity.start(mContext, mShops.get(position).busId);
            }
        });
        showDialog();
        // The progress dialog stays up until the first answer's onCompleted or onError closes it.
        checkNetAndLocation(0, this);
    }

    @Override
    public void successful(int type, BDLocation bdLocation) {
        queryShops();
    }

    @Override
    public void failure(int type) {
        // A failed fix still loads the list, using whatever longitude and latitude HuiApplication
        // holds.
        queryShops();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull to refresh starts again at page 1, so its answer replaces the list.
        mPage = 1;
        queryShops();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        queryShops();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_image_back) {
            finish();
            return;
        }
        if (v.getId() == R.id.tab_search) {
            toActivity(SearchActivity.class, "tag", 1);
            return;
        }
        // Back and search have already returned above, so the view here is one of the three tabs.
        final int tab = v == mTabs[0] ? 0 : v == mTabs[1] ? 1 : 2;
        final List<IDNameBean> options = tab == 0 ? mClasses : tab == 1 ? mDistances : mOrders;
        // Empty until readFilters has run, so taps before the first answer do nothing.
        if (options.isEmpty()) {
            return;
        }
        FilterPopup.show(this, findViewById(R.id.ll_tabs), options, new OnItemListener.SimpleOnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                mTabs[tab].setText(options.get(position).name);
                // A new filter restarts at page 1; queryShops reads the chosen option back through
                // FilterPopup.selected.
                mPage = 1;
                showDialog();
                queryShops();
            }
        });
    }

    private static String selectedId(List<IDNameBean> options) {
        IDNameBean bean = FilterPopup.selected(options);
        // An empty string means there are no options yet, and the request sends it as is.
        return bean == null ? "" : bean.id;
    }

    private void queryShops() {
        // Copied so the answer knows which page it asked for, even if mPage changes before it
        // arrives.
        final int page = mPage;
        int classId = 0;
        try {
            // Before the first answer mClasses is empty, so selectedId gives "" and parseInt
            // throws, which leaves classId 0; after that answer the added option "0" also gives 0.
            classId = Integer.parseInt(selectedId(mClasses));
        } catch (NumberFormatException e) {
            // 未选分类：全部
        }
        HuiApplication app = HuiApplication.getInstance();
        ApiService.queryPayShopList(new ShopsAnswer(page), app.getUserId_2(), app.getzUserId(), app.getTocken(),
                page, classId, selectedId(mOrders), selectedId(mDistances), app.getLongitude(), app.getLatitude());
    }

    private final class ShopsAnswer implements Observer<ShopRespBean> {
        private final int page;

        ShopsAnswer(int page) {
            this.page = page;
        }

        @Override
        public void onCompleted() {
            // Both indicators are finished, whichever gesture started the request.
            dismissDialog();
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }

        @Override
        public void onError(Throwable e) {
            // Closes the dialog and the refresh indicators as a completed request would.
            onCompleted();
            if (page > 1) {
                // Undoes the load-more step: a failed page 3 sets mPage to 2, so the next load
                // more asks for page 3 again.
                mPage = page - 1;
            }
            showToast(StringUtils.getNetString());
        }

        @Override
        public void onNext(ShopRespBean respBean) {
            // Nothing changes when statusCodeHandler returns true or the answer carries no data.
            if (StatusHandler.statusCodeHandler(mContext, respBean) || respBean.data == null) {
                return;
            }
            ShopBean data = respBean.data;
            // readFilters always adds the "全部分类" option, so the filters are read from the first
            // usable answer only.
            if (mClasses.isEmpty()) {
                readFilters(data);
            }
            if (page == 1) {
                mShops.clear();
            }
            List<ShopBussinessBean> shops = data.bussiness;
            if (shops == null || shops.isEmpty()) {
                // An empty page 1 leaves the list cleared and shows mNoData; an empty later page
                // means the end, so the page is set back and the layout is told there is no more
                // data.
                if (page > 1) {
                    mPage = page - 1;
                    mRefresh.finishLoadMoreWithNoMoreData();
                }
            } else {
                mShops.addAll(shops);
            }
            mAdapter.notifyDataSetChanged();
            mNoData.setVisibility(mShops.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The filter options of the first answer; the first of each is the one chosen.
     */
    private void readFilters(ShopBean data) {
        // A class option with id "0" is put first and selected, so the class filter starts at all
        // classes.
        IDNameBean all = option("0", "全部分类");
        all.selected = true;
        mClasses.add(all);
        if (data.category != null) {
            for (CategoryBean bean : data.category) {
                mClasses.add(option(bean.id, bean.className));
            }
        }
        if (data.dist != null) {
            for (DistBean bean : data.dist) {
                mDistances.add(option(bean.id, bean.value));
            }
        }
        if (data.orderArr != null) {
            for (OrderArrBean bean : data.orderArr) {
                mOrders.add(option(bean.key, bean.value));
            }
        }
        // The first distance and the first order from the server start selected; when the server
        // sends none, those lists stay empty and their ids go out as "".
        if (!mDistances.isEmpty()) {
            mDistances.get(0).selected = true;
        }
        if (!mOrders.isEmpty()) {
            mOrders.get(0).selected = true;
        }
    }

    private static IDNameBean option(String id, String name) {
        IDNameBean bean = new IDNameBean();
        bean.id = id;
        bean.name = name;
        return bean;
    }
}
