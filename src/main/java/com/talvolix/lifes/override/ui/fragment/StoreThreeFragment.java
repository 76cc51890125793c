/*
 * Shows a list of goods in a RecyclerView inside a SmartRefreshLayout, as a two-column grid or a
 * single column, and opens a goods detail screen when an item is tapped. The list and column id
 * come from the constructor, and the list is held by reference. The host changes that list, then
 * calls callback() to redraw and finish() to stop the refresh and load-more indicators.
 * initialView hands refresh and load-more events to the host when it implements
 * OnRefreshLoadMoreListener. setLayoutManager switches the column count, which the item decoration
 * reads to choose spacing.
 */
package com.talvolix.lifes.override.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseFragment;
import com.talvolix.lifes.override.base.callbacks.Callback;
import com.talvolix.lifes.override.base.callbacks.OnItemListener;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.ResourcesHelper;
import com.talvolix.lifes.override.jd.api.origin.GoodsInfoBean;
import com.talvolix.lifes.override.ui.activity.shop.HLProDetailActivity;
import com.talvolix.lifes.override.ui.adapter.StoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class StoreThreeFragment extends BaseFragment implements Callback<List<GoodsInfoBean>> {

    @BindView(R.id.srl_container)
    SmartRefreshLayout srl_container;

    @BindView(R.id.rv_container)
    RecyclerView rv_container;

    private StoreAdapter mStoreAdapter;
    /**
     * Current column count: 2 after initialView, and 1 or 2 after setLayoutManager. The item
     * decoration reads it to pick margins.
     */
    private int mMaxSpanCount;
    private final String mColumnId;
    private final List<GoodsInfoBean> mGoodsInfoBeans;

    public StoreThreeFragment() {
        // With no arguments, the fragment gets an empty list and the column id "1".
        this(new ArrayList<>(), String.valueOf(1));
    }

    @SuppressLint("ValidFragment")
    public StoreThreeFragment(List<GoodsInfoBean> mGoodsInfoBeans, String mColumnId) {
        this.mGoodsInfoBeans = mGoodsInfoBeans;
        this.mColumnId = mColumnId;
    }

    public static StoreThreeFragment newInstance(List<GoodsInfoBean> mGoodsInfoBeans, String mColumnId) {
        StoreThreeFragment fragment = new StoreThreeFragment(mGoodsInfoBeans, mColumnId);
        // The bundle stays empty, so the list and column id live only in the fields set by the
        // constructor.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    public void initialView() {
        super.initialView();
        // Pull-down refresh is disabled, while the header, footer and listener below are still
        // set.
        srl_container.setEnableRefresh(false);
        // The events go to the host activity only if it implements the listener. Otherwise no
        // listener is registered.
        if (mContext instanceof OnRefreshLoadMoreListener) {
            srl_container.setOnRefreshLoadMoreListener((OnRefreshLoadMoreListener) mContext);
        }
        srl_container.setRefreshHeader(new ClassicsHeader(mContext));
        srl_container.setRefreshFooter(new ClassicsFooter(mContext));
        rv_container.setLayoutManager(new GridLayoutManager(mContext, (mMaxSpanCount = 2)));
        rv_container.setAdapter(mStoreAdapter = new StoreAdapter(mContext, mGoodsInfoBeans));
        rv_container.addItemDecoration(new RecyclerView.ItemDecoration() {

            private final int WIDTH_6 = (int) ResourcesHelper.getDimension(R.dimen.dp_6);
            private final int WIDTH_10 = (int) ResourcesHelper.getDimension(R.dimen.dp_10);
            private final int WIDTH_13 = (int) ResourcesHelper.getDimension(R.dimen.dp_13);

            {
                // Runs once when the decoration is created, adding 13dp of bottom padding so the
                // last row has space below it.
                rv_container.setPadding(rv_container.getPaddingLeft(), rv_container.getPaddingTop(),
                        rv_container.getPaddingRight(), rv_container.getPaddingBottom() + WIDTH_13);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                try {
                    // Any other span count keeps the zero offsets set by super.
                    switch (mMaxSpanCount) {
                        case 1:
                            outRect.top = WIDTH_10;
                            outRect.left = outRect.right = WIDTH_13;
                            break;
                        case 2:
                            // With two columns, even positions form the left column. Position 4
                            // gets 13dp left and 6dp right, position 5 gets 6dp left and 13dp
                            // right, so neighbouring cards sit 12dp apart.
                            boolean leftColumn = parent.getChildLayoutPosition(view) % mMaxSpanCount == 0;
                            outRect.left = leftColumn ? WIDTH_13 : WIDTH_6;
                            outRect.right = leftColumn ? WIDTH_6 : WIDTH_13;
                            outRect.top = WIDTH_13;
                            break;
                    }
                } catch (Throwable e) {
                    Log.e(e.toString());
                }
            }
        });
        mStoreAdapter.setOnItemListener(new OnItemListener.SimpleOnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                // Reads mGoodsInfoBeans by position, which is the same list the adapter was built
                // with.
                GoodsInfoBean goodsInfoBean = mGoodsInfoBeans.get(position);
                if (null != goodsInfoBean) {
                    Intent intent = new Intent(mContext, HLProDetailActivity.class);
                    intent.putExtra("shopId", goodsInfoBean.shop_id);
                    intent.putExtra("proId", goodsInfoBean.goods_id);
                    intent.putExtra("channelId", mColumnId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * values is not read. The adapter draws from the list passed to the constructor, so the host
     * updates that list before calling this.
     */
    @Override
    public void callback(List<GoodsInfoBean> values) {
        try {
            if (null != mStoreAdapter) {
                mStoreAdapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }

    @Override
    public void finish() {
        try {
            if (null != srl_container) {
                srl_container.finishRefresh();
                srl_container.finishLoadMore();
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }

    /**
     * A format of 0 selects two columns and any other value selects one. The current count is
     * returned unchanged if the view or layout manager is missing.
     */
    public int setLayoutManager(int format) {
        try {
            if (null != rv_container) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) rv_container.getLayoutManager();
                if (gridLayoutManager != null) {
                    mMaxSpanCount = format == 0 ? 2 : 1;
                    // mMaxSpanCount is set before this call, so the decoration uses the new count
                    // when it next computes offsets.
                    gridLayoutManager.setSpanCount(mMaxSpanCount);
                }
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }
        return mMaxSpanCount;
    }
}
