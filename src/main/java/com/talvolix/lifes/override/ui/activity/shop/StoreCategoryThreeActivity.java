/*
 * Pages through the goods of one shop class with queryStoreProduct, keeping every loaded page in
 * mGoods, the list the fragment was built with and receives again after each answer. mPage is the
 * page to ask next: refresh and tab changes set it to 1, load-more raises it, and a failed or
 * empty later page lowers it again. The sort tab picks mOrderType, while the style button only
 * changes how the same list is laid out.
 */
package com.talvolix.lifes.override.ui.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.origin.GoodsInfoBean;
import com.talvolix.lifes.override.jd.api.resp.StoreThreeRespBean;
import com.talvolix.lifes.override.ui.fragment.StoreThreeFragment;
import com.talvolix.lifes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 店铺三级分类商品: the goods of one class of a shop (extras shopId, channelId, classId, title),
 * sorted by the chosen tab, one page at a time through {@link StoreThreeFragment}, which reaches
 * this screen's load-more through {@link OnRefreshLoadMoreListener}. The top-right 列表/大图 button switches
 * between the two-column grid and the one-column list ({@link #getStyleType()}).
 */
public class StoreCategoryThreeActivity extends BaseActivity implements OnRefreshLoadMoreListener, View.OnClickListener {

    /**
     * Sort orders sent as order_type, one per tab: 综合, 销量, 价格.
     */
    private static final String[] ORDER_TYPES = {"0", "1", "2"};

    /**
     * The same list is given to the fragment in newInstance and in callback; it is cleared only
     * when page 1 answers.
     */
    private final List<GoodsInfoBean> mGoods = new ArrayList<>();
    private final TextView[] mTabs = new TextView[ORDER_TYPES.length];
    private StoreThreeFragment mFragment;
    private TextView mStyleTv;
    private TextView mNoData;

    private String mShopId;
    private String mChannelId;
    private String mClassId;
    /**
     * Starts as the first order type, matching selectTab(0) in init.
     */
    private String mOrderType = ORDER_TYPES[0];
    private int mPage = 1;
    /**
     * 0 two columns, 1 one column
     */
    private int mStyleType;

    @Override
    public int getContentViewId() {
        return R.layout.activity_store_category_three;
    }

    @Override
    public void init() {
        mShopId = getIntentData("shopId", "");
        mChannelId = getIntentData("channelId", "");
        mClassId = getIntentData("classId", "");
        ((ImageView) findViewById(R.id.tab_image_back)).setImageResource(R.mipmap.backarrow);
        findViewById(R.id.tab_image_back).setOnClickListener(this);
        String title = getIntentData("title", "");
        ((TextView) findViewById(R.id.tab_text)).setText(title.isEmpty() ? "商品分类" : title);
        mStyleTv = findViewById(R.id.tv_style);
        mStyleTv.setOnClickListener(this);
        mNoData = findViewById(R.id.tv_no_data);
        int[] tabIds = {R.id.one_tab_tv, R.id.two_tab_tv, R.id.thr_tab_tv};
        for (int i = 0; i < tabIds.length; i++) {
            mTabs[i] = findViewById(tabIds[i]);
            mTabs[i].setOnClickListener(this);
        }
        // Runs before the fragment and the first query exist; it only sets mOrderType and the
        // selected state.
        selectTab(0);

        mFragment = StoreThreeFragment.newInstance(mGoods, mChannelId);
        // commitNow attaches the fragment at once, before queryGoods can answer and call it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mFragment).commitNow();
        showDialog();
        queryGoods();
    }

    /**
     * 0 for the two-column item layout, 1 for the one-column one; StoreAdapter asks for each row.
     */
    public int getStyleType() {
        return mStyleType;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_image_back) {
            finish();
        } else if (id == R.id.tv_style) {
            mStyleType = mStyleType == 0 ? 1 : 0;
            mStyleTv.setText(mStyleType == 0 ? "列表" : "大图");
            mFragment.setLayoutManager(mStyleType);
            // Holders are kept per view type, so the rows are made again in the new layout.
            mFragment.callback(mGoods);
        } else {
            for (int i = 0; i < mTabs.length; i++) {
                // Clicking the tab already selected does nothing; a new sort starts again at page
                // 1.
                if (mTabs[i] == v && !ORDER_TYPES[i].equals(mOrderType)) {
                    selectTab(i);
                    mPage = 1;
                    showDialog();
                    queryGoods();
                }
            }
        }
    }

    private void selectTab(int index) {
        mOrderType = ORDER_TYPES[index];
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        queryGoods();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        queryGoods();
    }

    private void queryGoods() {
        // The page is fixed for this request, so the answer is judged by the page it asked for
        // even if mPage changes meanwhile.
        final int page = mPage;
        ApiService.queryStoreProduct(new Observer<StoreThreeRespBean>() {
            @Override
            public void onCompleted() {
                // Both onCompleted and onError close the dialog and call finish on the fragment,
                // since only one of them ends a request.
                dismissDialog();
                mFragment.finish();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                mFragment.finish();
                // The failed page is asked again by the next load-more.
                if (page > 1) {
                    mPage = page - 1;
                }
                showToast(StringUtils.getNetString());
            }

            @Override
            public void onNext(StoreThreeRespBean respBean) {
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                List<GoodsInfoBean> data = respBean.data;
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    mGoods.clear();
                }
                if (data == null || data.isEmpty()) {
                    // An empty later page steps back: at mPage 4 with nothing returned, mPage goes
                    // back to 3 and the next load-more asks for 4 again. An empty first page only
                    // leaves the no-data view showing.
                    if (page > 1) {
                        mPage = page - 1;
                        showToast("没有更多商品了");
                    }
                } else {
                    mGoods.addAll(data);
                }
                // The no-data view follows the whole list, not just this page.
                mNoData.setVisibility(mGoods.isEmpty() ? View.VISIBLE : View.GONE);
                mFragment.callback(mGoods);
            }
        }, mShopId, mChannelId, mClassId, mOrderType, "", "", "", page);
    }
}
