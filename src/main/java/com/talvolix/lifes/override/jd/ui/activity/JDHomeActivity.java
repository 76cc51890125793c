/*
 * Builds the shop home page from one jdIndex reply plus a paged getPreferGoods list. queryHome
 * refills the promise, special and channel lists, then picks the channel to show: the one whose id
 * matches mChannelId, or else the first. selectChannel marks that channel, and when its id differs
 * from mChannelId it resets mPage to 1 and calls queryGoods, which adds pages and advances mPage.
 * Pull-to-refresh reruns queryHome and load-more reruns queryGoods. Each goods reply is checked
 * against the channel that was current when its request was sent.
 */
package com.talvolix.lifes.override.jd.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.talvolix.lifes.override.jd.api.origin.CategoryBean;
import com.talvolix.lifes.override.jd.api.origin.JDBean;
import com.talvolix.lifes.override.jd.api.origin.JDProSkuBean;
import com.talvolix.lifes.override.jd.api.resp.JDHomeProRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDHomeRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDHomeBean;
import com.talvolix.lifes.override.jd.ui.adapter.HomeAdapter;
import com.talvolix.lifes.override.jd.ui.adapter.JDCategoryAdapter;
import com.talvolix.lifes.override.jd.ui.adapter.JDHomeCategoryMidAdapter;
import com.talvolix.lifes.override.jd.ui.adapter.JDProHomeAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 京东商城首页 (jdIndex): the promise strip (HomeAdapter), the specials (JDHomeCategoryMidAdapter, a
 * tap opens JDSpecialActivity) and the channels (JDCategoryAdapter); the chosen channel's goods
 * (getPreferGoods, JDProHomeAdapter) page in below. The bar leads to search, all classes, the cart
 * and the orders. Pages reach it by name through DispatchPage ("JDHomeActivity").
 */
public class JDHomeActivity extends JDBaseActivity {

    /**
     * Each list is handed to its adapter once in init and later refilled in place, so the adapters
     * keep the same backing lists.
     */
    private final List<JDBean> mPromise = new ArrayList<>();
    private final List<CategoryBean> mSpecials = new ArrayList<>();
    private final List<CategoryBean> mChannels = new ArrayList<>();
    private final List<JDProSkuBean> mGoods = new ArrayList<>();
    private HomeAdapter mPromiseAdapter;
    private JDHomeCategoryMidAdapter mSpecialAdapter;
    private JDCategoryAdapter mChannelAdapter;
    private JDProHomeAdapter mGoodsAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Id of the channel whose goods are listed, starting as "", so the first selection normally
     * counts as a change and requests goods.
     */
    private String mChannelId = "";
    /**
     * The next page to request. It is reset to 1 on a channel change and advances only after a
     * non-empty page arrives.
     */
    private int mPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_jd_home;
    }

    @Override
    public void init() {
        initTitle("");
        findViewById(R.id.tv_jd_home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(JDSearchActivity.class);
            }
        });
        findViewById(R.id.tv_jd_home_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(JDClassMoreActivity.class);
            }
        });
        findViewById(R.id.tv_jd_home_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(JDCartActivity.class);
            }
        });
        findViewById(R.id.tv_jd_home_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(JDOrderListActivity.class);
            }
        });

        RecyclerView rvPromise = findViewById(R.id.rv_jd_home_promise);
        rvPromise.setLayoutManager(new LinearLayoutManager(this));
        rvPromise.setNestedScrollingEnabled(false);
        mPromiseAdapter = new HomeAdapter(this, mPromise);
        rvPromise.setAdapter(mPromiseAdapter);

        RecyclerView rvSpecial = findViewById(R.id.rv_jd_home_special);
        // Four specials per row.
        rvSpecial.setLayoutManager(new GridLayoutManager(this, 4));
        rvSpecial.setNestedScrollingEnabled(false);
        mSpecialAdapter = new JDHomeCategoryMidAdapter(R.layout.item_jd_home_special, mSpecials);
        rvSpecial.setAdapter(mSpecialAdapter);
        mSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryBean special = mSpecials.get(position);
                // The id and speName are passed as the extras "classId" and "name", paired by
                // position in the two arrays.
                toActivity(JDSpecialActivity.class, new String[]{special.id, special.speName}, "classId", "name");
            }
        });

        RecyclerView rvChannel = findViewById(R.id.rv_jd_home_category);
        // The channels scroll sideways in a single row.
        rvChannel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mChannelAdapter = new JDCategoryAdapter(R.layout.item_jd_home_category, mChannels);
        rvChannel.setAdapter(mChannelAdapter);
        mChannelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectChannel(position);
            }
        });

        RecyclerView rvGoods = findViewById(R.id.rv_jd_home_pro);
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rvGoods.setNestedScrollingEnabled(false);
        mGoodsAdapter = new JDProHomeAdapter(R.layout.item_jd_pro_home, mGoods);
        rvGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's goodsSku is sent as the "proId" extra.
                toActivity(JDProDetailActivity.class, new String[]{mGoods.get(position).goodsSku}, "proId");
            }
        });

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads the whole page. The goods also reload from page 1, because
                // queryHome clears mChannelId before reselecting.
                queryHome();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for page mPage of the current channel.
                queryGoods();
            }
        });
        queryHome();
    }

    private void queryHome() {
        showDialog();
        ApiService.jdIndex(new Observer<JDHomeRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.e(e.toString());
                // finishRefresh is called on both the error and reply paths so the pull indicator
                // always closes.
                mRefreshLayout.finishRefresh();
                showToast("商城加载失败，请稍后重试");
            }

            @Override
            public void onNext(JDHomeRespBean respBean) {
                dismissDialog();
                mRefreshLayout.finishRefresh();
                if (StatusHandler.statusCodeHandler(mContext, respBean) || respBean.data == null) {
                    return;
                }
                JDHomeBean data = respBean.data;
                mPromise.clear();
                if (data.promise != null) {
                    mPromise.addAll(data.promise);
                }
                mPromiseAdapter.notifyDataSetChanged();
                mSpecials.clear();
                if (data.special != null) {
                    mSpecials.addAll(data.special);
                }
                mSpecialAdapter.notifyDataSetChanged();
                // The special grid is hidden when the reply has no specials, instead of leaving an
                // empty gap.
                findViewById(R.id.rv_jd_home_special).setVisibility(mSpecials.isEmpty() ? View.GONE : View.VISIBLE);
                mChannels.clear();
                if (data.category != null) {
                    mChannels.addAll(data.category);
                }
                // Keeps the previously chosen channel across a refresh. If mChannelId is "7" and
                // the new channel ids are "3", "7", "9", position 1 is selected; if "7" is gone,
                // position 0 is. With duplicate ids, the last match wins.
                int selected = 0;
                for (int i = 0; i < mChannels.size(); i++) {
                    if (mChannels.get(i).id != null && mChannels.get(i).id.equals(mChannelId)) {
                        selected = i;
                    }
                }
                // Cleared so that selectChannel sees a change even for the same channel and
                // reloads its goods from page 1.
                mChannelId = "";
                selectChannel(selected);
            }
        });
    }

    /**
     * Marks the channel at position and lists its goods from the first page.
     */
    private void selectChannel(int position) {
        // Any out-of-range position, including any position when the list is empty, only redraws
        // the strip and leaves the goods and mChannelId unchanged.
        if (position < 0 || position >= mChannels.size()) {
            mChannelAdapter.notifyDataSetChanged();
            return;
        }
        // Exactly one channel is marked as selected.
        for (int i = 0; i < mChannels.size(); i++) {
            mChannels.get(i).select = i == position;
        }
        mChannelAdapter.notifyDataSetChanged();
        String id = mChannels.get(position).id;
        // Tapping the channel that is already shown redraws the strip but does not reload its
        // goods.
        if (id != null && id.equals(mChannelId)) {
            return;
        }
        mChannelId = id;
        mPage = 1;
        queryGoods();
    }

    private void queryGoods() {
        // Page and channel are captured when the request is sent, so each reply is judged against
        // the request that produced it, not against later state.
        final int page = mPage;
        final String channelId = mChannelId;
        ApiService.getPreferGoods(new Observer<JDHomeProRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                mRefreshLayout.finishLoadMore();
                showToast("商品加载失败，请稍后重试");
            }

            @Override
            public void onNext(JDHomeProRespBean respBean) {
                // A reply for a channel that is no longer selected is dropped, so a slow answer
                // cannot mix the goods of two channels.
                if (!channelId.equals(mChannelId)) {
                    return;
                }
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                // Page 1 replaces the list, and later pages are added to its end.
                if (page == 1) {
                    mGoods.clear();
                }
                if (respBean.data != null) {
                    mGoods.addAll(respBean.data);
                }
                mGoodsAdapter.notifyDataSetChanged();
                // An empty or missing page ends paging. Otherwise mPage moves past the page just
                // received; for example, after page 2 arrives, mPage becomes 3.
                if (respBean.data == null || respBean.data.isEmpty()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    mPage = page + 1;
                }
                // The empty hint shows whenever no goods are held after this reply.
                findViewById(R.id.tv_jd_empty).setVisibility(mGoods.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, channelId, page, "");
    }
}
