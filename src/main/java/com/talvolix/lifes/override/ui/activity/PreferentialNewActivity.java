/*
 * Builds a paged deal list. init wires the three filter tabs, the refresh layout and the adapter,
 * then fetches the filter options and starts a location check; both its success and its failure
 * trigger the first queryDeals. mPage is the shared page counter: refresh and a filter choice
 * reset it to 1, load-more raises it, and queryDeals moves it back when a later page fails or
 * comes back empty. queryFilters fills the three option lists, and selectedId reads them on every
 * request, so each tab does nothing until its options have arrived.
 */
package com.talvolix.lifes.override.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.origin.IDNameBean;
import com.talvolix.lifes.override.api.beans.origin.PreferentialBean;
import com.talvolix.lifes.override.api.beans.origin.SecKillPreListBean;
import com.talvolix.lifes.override.api.beans.resp.SecKillBusinessClassListRespBean;
import com.talvolix.lifes.override.api.beans.resp.SecKillBusinessListRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.SecKillBusinessClassListDataBean;
import com.talvolix.lifes.override.base.callbacks.OnItemListener;
import com.talvolix.lifes.override.callback.view.LocationCallback;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.ui.adapter.SearchAdapter;
import com.talvolix.lifes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 特惠优惠: the deals near the user (querySecKillBusinessList), paged, filtered by the class,
 * nearby and sort options of querySecKillBusinessClassList; tapping a deal opens its details.
 * The list waits for a location fix; without one it asks near the last fix.
 */
public class PreferentialNewActivity extends BaseActivity implements LocationCallback, OnRefreshLoadMoreListener, View.OnClickListener {

    /**
     * Adapter rows. Each one wraps a SecKillPreListBean in obj, which the item click casts back.
     */
    private final List<PreferentialBean> mDeals = new ArrayList<>();
    /**
     * Options behind the three tabs in tab order. Each stays empty until queryFilters answers.
     */
    private final List<IDNameBean> mClasses = new ArrayList<>();
    private final List<IDNameBean> mNearby = new ArrayList<>();
    private final List<IDNameBean> mSorts = new ArrayList<>();
    /**
     * Tab views in the order classes, nearby, sort. onClick finds a tab's index by comparing view
     * identity.
     */
    private final TextView[] mTabs = new TextView[3];
    private SearchAdapter mAdapter;
    private SmartRefreshLayout mRefresh;
    private View mNoData;
    /**
     * Page sent with the next queryDeals, starting at 1.
     */
    private int mPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_shop_filter_list;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tab_text)).setText("特惠优惠");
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
        list.setAdapter(mAdapter = new SearchAdapter(this, mDeals));
        mAdapter.setOnItemClickListener(new OnItemListener.SimpleOnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast holds because queryDeals only adds PreferentialBeans built from
                // SecKillPreListBean.
                SecKillPreListBean deal = (SecKillPreListBean) mDeals.get(position).obj;
                PreferentialDetailActivity.startActivity(deal.seckill_id, deal.title);
            }
        });
        // This dialog is dismissed by the first queryDeals answer. queryFilters' callbacks never
        // touch it.
        showDialog();
        queryFilters();
        // Both location callbacks load the list, so the first page waits for the check whichever
        // way it ends.
        checkNetAndLocation(0, this);
    }

    @Override
    public void successful(int type, BDLocation bdLocation) {
        // The fix is not read here; queryDeals takes the coordinates from the application.
        queryDeals();
    }

    @Override
    public void failure(int type) {
        queryDeals();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        queryDeals();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is raised before the request, and queryDeals undoes it when that page fails
        // or is empty.
        mPage++;
        queryDeals();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_image_back) {
            finish();
            return;
        }
        if (v.getId() == R.id.tab_search) {
            toActivity(PreferSearchActivity.class);
            return;
        }
        // Any view that is neither back nor search is a tab, and anything other than the first two
        // is treated as the sort tab.
        final int tab = v == mTabs[0] ? 0 : v == mTabs[1] ? 1 : 2;
        final List<IDNameBean> options = tab == 0 ? mClasses : tab == 1 ? mNearby : mSorts;
        // The tab does nothing before queryFilters answers, or when that list came back null.
        if (options.isEmpty()) {
            return;
        }
        FilterPopup.show(this, findViewById(R.id.ll_tabs), options, new OnItemListener.SimpleOnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the tab label is set here; the next request reads the choice back through
                // selectedId.
                mTabs[tab].setText(options.get(position).name);
                // A new filter restarts from the first page, so the result replaces the list.
                mPage = 1;
                showDialog();
                queryDeals();
            }
        });
    }

    private void queryFilters() {
        HuiApplication app = HuiApplication.getInstance();
        ApiService.querySecKillBusinessClassList(new Observer<SecKillBusinessClassListRespBean>() {
            @Override
            public void onCompleted() {
            }

            // Errors and unusable answers are silent; the tabs just stay inert.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(SecKillBusinessClassListRespBean respBean) {
                if (StatusHandler.statusCodeHandler(mContext, respBean) || respBean.data == null) {
                    return;
                }
                SecKillBusinessClassListDataBean data = respBean.data;
                // Each fill clears the list first, so a repeat answer does not duplicate options.
                fill(mClasses, data.SeckillClass);
                fill(mNearby, data.nearby);
                fill(mSorts, data.inteSort);
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken());
    }

    private static void fill(List<IDNameBean> options, List<IDNameBean> values) {
        // A null list from the server leaves the options empty.
        options.clear();
        if (values != null) {
            options.addAll(values);
        }
    }

    private static String selectedId(List<IDNameBean> options) {
        IDNameBean bean = FilterPopup.selected(options);
        // With nothing selected, that filter is sent as an empty id.
        return bean == null ? "" : bean.id;
    }

    private void queryDeals() {
        // The page is captured at request time, and the callbacks decide clearing and rollback by
        // it rather than by mPage.
        final int page = mPage;
        HuiApplication app = HuiApplication.getInstance();
        ApiService.querySecKillBusinessList(new Observer<SecKillBusinessListRespBean>() {
            @Override
            public void onCompleted() {
                // Ends whichever refresh or load-more animation is running, as well as the dialog.
                dismissDialog();
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                // An Rx observer gets either onError or onCompleted, never both, so the cleanup is
                // called here by hand.
                onCompleted();
                // A failed later page moves the counter back. For example, a load-more to page 3
                // that fails leaves mPage at 2, so the next load-more asks for 3 again.
                if (page > 1) {
                    mPage = page - 1;
                }
                showToast(StringUtils.getNetString());
            }

            @Override
            public void onNext(SecKillBusinessListRespBean respBean) {
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    mDeals.clear();
                }
                List<SecKillPreListBean> deals = respBean.data == null ? null : respBean.data.SeckillPreList;
                if (deals == null || deals.isEmpty()) {
                    // An empty later page ends paging: the counter goes back and load-more is
                    // marked as finished. An empty first page just shows the no-data view.
                    if (page > 1) {
                        mPage = page - 1;
                        mRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    for (SecKillPreListBean deal : deals) {
                        mDeals.add(new PreferentialBean(deal));
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The no-data view follows the whole list, not the last page.
                mNoData.setVisibility(mDeals.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), page, app.getLongitude(), app.getLatitude(),
                "", selectedId(mClasses), selectedId(mNearby), selectedId(mSorts));
    }
}
