/*
 * Shows the user's JD orders for one status tab, ten per request, with pull-to-refresh and
 * load-more. init builds one tab per status, wires the list and the refresh layout, then
 * highlights the current tab and loads page one. reload resets the page and calls queryOrders,
 * which fetches mPage for mStatus; its callback clears or appends mOrders, advances mPage only
 * after a page that is not the last, and updates the empty hint. The adapter reads mOrders
 * directly, so each change to that list is followed by notifyDataSetChanged.
 */
package com.talvolix.lifes.override.jd.ui.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.resp.JDOrderListRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDOrderListBean;
import com.talvolix.lifes.override.jd.ui.adapter.JDOrderListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 京东订单 by status (orderList, ten a page); extra "status" opens a tab ("" 全部, "1" 待付款,
 * "2" 待发货, "3" 待收货, "4" 已完成). A tap opens the order's detail, which is where an order is
 * paid, cancelled, tracked, refunded or deleted; coming back reloads the tab.
 */
public class JDOrderListActivity extends JDBaseActivity {

    /**
     * Sent as a string to orderList; a page shorter than this does not end the list by itself,
     * only isEnd or an empty list does.
     */
    private static final String PAGE_SIZE = "10";
    /**
     * TAB_NAMES and TAB_STATUS are parallel: tab i shows TAB_NAMES[i] and filters by
     * TAB_STATUS[i]; showTabs uses the same index, so both arrays must keep the same length and
     * order.
     */
    private static final String[] TAB_NAMES = {"全部", "待付款", "待发货", "待收货", "已完成"};
    private static final String[] TAB_STATUS = {"", "1", "2", "3", "4"};

    /**
     * Shared with the adapter and changed in place, never replaced, so the adapter always sees the
     * current contents.
     */
    private final List<JDOrderListBean.OrderBean> mOrders = new ArrayList<>();
    private final List<TextView> mTabs = new ArrayList<>();
    private JDOrderListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Status of the selected tab, read when a request is sent and again when its answer arrives.
     */
    private String mStatus;
    /**
     * Next page to request, starting at 1.
     */
    private int mPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_jd_order_list;
    }

    @Override
    public void init() {
        initTitle("我的订单");
        // Without the extra, the empty status selects 全部; a value matching no tab leaves every tab
        // grey but is still sent as the filter.
        mStatus = getIntentData("status", "");
        LinearLayout llTabs = findViewById(R.id.ll_jd_order_tabs);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            final String status = TAB_STATUS[i];
            TextView tab = new TextView(this);
            tab.setText(TAB_NAMES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStatus = status;
                    showTabs();
                    reload();
                }
            });
            // Width 0 with weight 1 splits the row equally among the five tabs.
            llTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mTabs.add(tab);
        }
        mRefreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView rvOrder = findViewById(R.id.rv_jd_order);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JDOrderListAdapter(R.layout.item_jd_order_list, mOrders);
        rvOrder.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mOrders directly because the adapter shows that same list.
                toActivity(JDOrderDetailActivity.class, "orderNum", mOrders.get(position).orderNum);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reload();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps mPage, so it asks for the page after the last one received.
                queryOrders();
            }
        });
        showTabs();
        reload();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen restarts the current tab from page 1.
        reload();
    }

    private void showTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            // Only the tab whose status equals mStatus is drawn red.
            mTabs.get(i).setTextColor(Color.parseColor(TAB_STATUS[i].equals(mStatus) ? "#E4393C" : "#444444"));
        }
    }

    private void reload() {
        mPage = 1;
        queryOrders();
    }

    private void queryOrders() {
        // Page and status are captured at send time, because the user can switch tabs before the
        // answer comes back.
        final int page = mPage;
        final String status = mStatus;
        ApiService.orderList(new Observer<JDOrderListRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                showToast("订单加载失败，请稍后重试");
                showEmpty();
            }

            @Override
            public void onNext(JDOrderListRespBean respBean) {
                mRefreshLayout.finishRefresh();
                // An answer for a tab that is no longer selected is dropped, so it cannot mix into
                // the new tab's list.
                if (!status.equals(mStatus)) {
                    return;
                }
                // A true result stops here: the list keeps what it had and only the empty hint is
                // updated.
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    mRefreshLayout.finishLoadMore();
                    showEmpty();
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    mOrders.clear();
                }
                JDOrderListBean data = respBean.data;
                if (data != null && data.list != null) {
                    mOrders.addAll(data.list);
                }
                mAdapter.notifyDataSetChanged();
                // The list ends on isEnd 1 or a missing or empty list; for example, page 3 with
                // ten orders and isEnd 0 sets mPage to 4.
                if (data == null || data.isEnd == 1 || data.list == null || data.list.isEmpty()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    mPage = page + 1;
                }
                showEmpty();
            }
        }, status, String.valueOf(page), PAGE_SIZE);
    }

    private void showEmpty() {
        // The hint is shown whenever mOrders is empty, including after a failure when nothing was
        // loaded.
        findViewById(R.id.tv_jd_empty).setVisibility(mOrders.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
