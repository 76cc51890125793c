/*
 * Shows a store's goods as a paged vertical list. The store id comes from the fragment arguments.
 * The first page loads once views are bound, and each load-more gesture raises the page number and
 * requests the next page. Results from ApiService.shopHomePro go into mProList, which the adapter
 * shares, so rows change by editing that list and notifying the adapter. Tapping a row opens the
 * detail screen with that item's id and title.
 */
package com.talvolix.lifes.override.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseFragment;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.origin.StoreGoodsBean;
import com.talvolix.lifes.override.api.beans.resp.StoreProRespBean;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.ui.activity.PreferentialDetailActivity;
import com.talvolix.lifes.override.ui.adapter.StoreHomeProAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class VipStoreProFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView        recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout  refreshLayout;
    @BindView(R.id.tv_no_data)
    TextView            tvNoData;

    private List<StoreGoodsBean> mProList  = new ArrayList<>();
    /**
     * Paging starts at 1. A page 1 response replaces the rows, and any higher page appends to
     * them.
     */
    private int                  mPage     = 1;
    private StoreHomeProAdapter  mAdapter;
    private String               mStoreId;

    @Override
    public int getLayoutId() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without a "storeId" argument mStoreId stays null and is sent as null with every
            // request.
            mStoreId = bundle.getString("storeId");
        }
        return R.layout.fragment_vipstore_pro;
    }

    @Override
    public void initialView() {
        super.initialView();

        initView();
        initData();
    }

    private void initView() {

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request and never lowered on failure or an empty
                // result. After page 1 has loaded, a pull asks for page 2.
                mPage++;
                queryPro();
            }
        });

        // The adapter is given mProList itself, so the later clear and addAll calls followed by
        // notifyDataSetChanged refresh it without building a new adapter.
        mAdapter = new StoreHomeProAdapter(R.layout.item_vip_store_pro, mProList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The position indexes straight into mProList. An out-of-range position or a
                    // null bean is caught and logged instead of crashing.
                    StoreGoodsBean proBean = mProList.get(position);
                    PreferentialDetailActivity.startActivity(proBean.id, proBean.title);
                } catch (Throwable e) {
                    Log.e(e.toString());
                }
            }
        });
    }

    private void initData() {
        queryPro();
    }

    private void queryPro() {
        ApiService.shopHomePro(new Observer<StoreProRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any request error ends the load and marks that there is no more data, which
                // stops further load-more gestures.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onNext(StoreProRespBean storeProRespBean) {
                // When the status handler returns true the response is dropped, and the refresh
                // layout is not told to finish loading on this path.
                if (StatusHandler.statusCodeHandler(mContext, storeProRespBean)) {
                    return;
                }

                List<StoreGoodsBean> data = storeProRespBean.data;
                // A missing or empty page ends paging. tvNoData is left as it was, so an empty
                // first page keeps whatever visibility the layout gave it.
                if (data == null || data.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    tvNoData.setVisibility(View.GONE);

                    if (mPage == 1) {
                        mProList.clear();
                    }
                    mProList.addAll(data);

                    mAdapter.notifyDataSetChanged();

                    refreshLayout.finishLoadMore();
                }
            }
        }, mStoreId, mPage);
    }
}
