/*
 * Lists products for a class or a search word, paged with pull-to-refresh and load-more. Every
 * sort tap, brand toggle and refresh goes through reload, which resets the three paging cursors
 * and asks for page one. queryGoods sends the current sort, price order and selected brands, and
 * after a page that is not the last it stores the cursors the server returned for the next
 * request. Brands load only when the brand button is first tapped, and their selection is kept on
 * the brand beans themselves.
 */
package com.talvolix.lifes.override.jd.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.helper.SystemHelper;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.origin.JDProBean;
import com.talvolix.lifes.override.jd.api.origin.JDProListBean;
import com.talvolix.lifes.override.jd.api.resp.BrandInfoRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDProListRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.BrandInfoDataBean;
import com.talvolix.lifes.override.jd.ui.adapter.JDProListAdapter;
import com.talvolix.lifes.override.widget.FlowLayoutManager;
import com.talvolix.lifes.override.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 京东商品列表 (getAllGoods) of a class ("oneId", "twoId", "thrId", title "name") or of a search
 * word ("search"). Sorting by 综合 / 销量 / 价格 (a second tap on 价格 turns the order) and the brands
 * of the class (queryJDBrandInfo) restart the list; pulling up asks the next page. A tap opens the
 * goods detail.
 */
public class JDProListActivity extends JDBaseActivity {

    /**
     * Compared only inside this class, to decide which sort parameter gets a value.
     */
    private static final String SORT_COMPRE = "compre";
    private static final String SORT_SALES = "sales";
    private static final String SORT_PRICE = "price";

    private final List<JDProBean> mProList = new ArrayList<>();
    private final List<BrandInfoDataBean> mBrands = new ArrayList<>();
    private JDProListAdapter mAdapter;
    private BaseQuickAdapter<BrandInfoDataBean, BaseViewHolder> mBrandAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;
    private TextView[] mSortViews;

    /**
     * Taken from the extras; an empty value means it was not given.
     */
    private String mOneId, mTwoId, mThrId, mSearch;
    private String mSort = SORT_COMPRE;
    /**
     * "1" 价格从低到高, "2" 从高到低
     */
    private String mPriceOrder = "1";
    /**
     * mPage counts pages here, while mLastSku and mJdPage come back from the server and are sent
     * on the next request; reload resets all three together.
     */
    private int mPage = 1;
    private String mLastSku = "";
    private int mJdPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_jd_pro_list;
    }

    @Override
    public void init() {
        mOneId = getIntentData("oneId", "");
        mTwoId = getIntentData("twoId", "");
        mThrId = getIntentData("thrId", "");
        mSearch = getIntentData("search", "");
        // A search word becomes the title; otherwise the "name" extra is used, and 商品列表 if that is
        // missing too.
        initTitle(StringHandler.isEmpty(mSearch) ? getIntentData("name", "商品列表") : mSearch);

        mTvEmpty = findViewById(R.id.tv_jd_empty);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView rvPro = findViewById(R.id.rv_jd_pro_list);
        rvPro.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JDProListAdapter(R.layout.item_jd_pro_list, mProList);
        rvPro.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped product's goodsSku under the "proId" key.
                toActivity(JDProDetailActivity.class, new String[]{mProList.get(position).goodsSku}, "proId");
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
                // Load-more keeps the stored cursors and asks for the next page.
                queryGoods();
            }
        });

        mSortViews = new TextView[]{findViewById(R.id.tv_sort_compre), findViewById(R.id.tv_sort_sales),
                findViewById(R.id.tv_sort_price)};
        final String[] sorts = {SORT_COMPRE, SORT_SALES, SORT_PRICE};
        for (int i = 0; i < mSortViews.length; i++) {
            final String sort = sorts[i];
            mSortViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap on 价格 while price is selected flips the order. Coming from
                    // another sort keeps the last order: after 价格↓, tapping 销量 and then 价格 shows
                    // 价格↓ again.
                    if (SORT_PRICE.equals(sort) && SORT_PRICE.equals(mSort)) {
                        mPriceOrder = "1".equals(mPriceOrder) ? "2" : "1";
                    }
                    mSort = sort;
                    showSort();
                    reload();
                }
            });
        }
        initBrand();
        showSort();
        reload();
    }

    private void initBrand() {
        final RecyclerView rvBrand = findViewById(R.id.rv_jd_brand);
        // Brand chips wrap into rows with 8dp spacing.
        rvBrand.setLayoutManager(new FlowLayoutManager());
        rvBrand.addItemDecoration(new SpaceItemDecoration(SystemHelper.dp2px(8)));
        mBrandAdapter = new BaseQuickAdapter<BrandInfoDataBean, BaseViewHolder>(R.layout.item_jd_pro_select_son, mBrands) {
            @Override
            protected void convert(BaseViewHolder helper, BrandInfoDataBean item) {
                helper.setText(R.id.tv_select_name, item.brandName);
                // The chip's look follows the bean's own selected flag.
                helper.getView(R.id.tv_select_name).setSelected(item.selected);
                helper.addOnClickListener(R.id.tv_select_name);
            }
        };
        rvBrand.setAdapter(mBrandAdapter);
        mBrandAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap toggles one brand, so several can be selected; reload picks them up
                // through brandIds.
                mBrands.get(position).selected = !mBrands.get(position).selected;
                mBrandAdapter.notifyDataSetChanged();
                reload();
            }
        });
        findViewById(R.id.tv_sort_brand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles the brand row. The first opening queries the brands and later
                // openings reuse them; after an empty answer, mBrands stays empty, so the next tap
                // queries again.
                if (rvBrand.getVisibility() == View.VISIBLE) {
                    rvBrand.setVisibility(View.GONE);
                } else if (mBrands.isEmpty()) {
                    queryBrand(rvBrand);
                } else {
                    rvBrand.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showSort() {
        String[] sorts = {SORT_COMPRE, SORT_SALES, SORT_PRICE};
        for (int i = 0; i < mSortViews.length; i++) {
            mSortViews[i].setTextColor(Color.parseColor(sorts[i].equals(mSort) ? "#FD8611" : "#444444"));
        }
        // Index 2 is the price view; the arrow shows the current price order only while price is
        // the active sort.
        mSortViews[2].setText(SORT_PRICE.equals(mSort) ? ("1".equals(mPriceOrder) ? "价格↑" : "价格↓") : "价格");
    }

    /**
     * Starts the list again from its first page.
     */
    private void reload() {
        mPage = 1;
        mLastSku = "";
        mJdPage = 1;
        queryGoods();
    }

    private void queryBrand(final RecyclerView rvBrand) {
        ApiService.queryJDBrandInfo(new Observer<BrandInfoRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                showToast("品牌加载失败，请稍后重试");
            }

            @Override
            public void onNext(BrandInfoRespBean respBean) {
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                mBrands.clear();
                if (respBean.data != null) {
                    mBrands.addAll(respBean.data);
                }
                mBrandAdapter.notifyDataSetChanged();
                // The row opens only when there is at least one brand.
                rvBrand.setVisibility(mBrands.isEmpty() ? View.GONE : View.VISIBLE);
                if (mBrands.isEmpty()) {
                    showToast("暂无品牌可选");
                }
            }
        }, mTwoId, mThrId);
    }

    /**
     * The selected brands' ids joined with commas, or "" for all brands.
     */
    private String brandIds() {
        List<String> ids = new ArrayList<>();
        for (BrandInfoDataBean brand : mBrands) {
            if (brand.selected) {
                ids.add(brand.brandId);
            }
        }
        // Brands with ids 3 (selected), 5 and 9 (selected) give "3,9"; with none selected the
        // result is empty.
        return android.text.TextUtils.join(",", ids);
    }

    private void queryGoods() {
        final int page = mPage;
        // The loading dialog appears only for page 1; load-more relies on the refresh footer.
        if (page == 1) {
            showDialog();
        }
        ApiService.getAllGoods(new Observer<JDProListRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.e(e.toString());
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                showToast("商品加载失败，请稍后重试");
                showEmpty();
            }

            @Override
            public void onNext(JDProListRespBean respBean) {
                dismissDialog();
                mRefreshLayout.finishRefresh();
                // A true result keeps the current list and only finishes the footer and updates
                // the hint.
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    mRefreshLayout.finishLoadMore();
                    showEmpty();
                    return;
                }
                JDProListBean data = respBean.data;
                // Page 1 replaces the list; later pages append.
                if (page == 1) {
                    mProList.clear();
                }
                if (data != null && data.goodsList != null) {
                    mProList.addAll(data.goodsList);
                }
                mAdapter.notifyDataSetChanged();
                // The list ends on isEnd 1 or a missing or empty goods list; otherwise the next
                // load-more sends page + 1 together with the returned lastSku and jdPage.
                if (data == null || data.isEnd == 1 || data.goodsList == null || data.goodsList.isEmpty()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    mPage = page + 1;
                    // defVal keeps a missing lastSku from being stored raw.
                    mLastSku = StringHandler.defVal(data.lastSku);
                    mJdPage = data.jdPage;
                }
                showEmpty();
            }
        }, mOneId, mTwoId, mThrId, mSearch, page, mLastSku, mJdPage,
                SORT_COMPRE.equals(mSort) ? "1" : "", "", SORT_SALES.equals(mSort) ? "1" : "",
                SORT_PRICE.equals(mSort) ? mPriceOrder : "", brandIds(), "", "");
    }

    private void showEmpty() {
        // The hint wording depends on whether a search word or a class is being listed.
        mTvEmpty.setText(StringHandler.isEmpty(mSearch) ? "该分类暂无商品" : "没有找到相关商品");
        mTvEmpty.setVisibility(mProList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
