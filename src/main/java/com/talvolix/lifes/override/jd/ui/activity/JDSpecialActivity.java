/*
 * Lists the goods of one special class ten at a time, under a horizontal strip of classes filled
 * from the first reply that carries them. querySpecial is the only loader. It reads mPage and
 * mClassId, calls ApiService.special, then in the reply appends the page, advances mPage and tells
 * the refresh layout whether more exists. Choosing another class resets mPage to 1 and loads
 * again, and a reply for a class no longer chosen is dropped. Only pull-up load-more is enabled.
 */
package com.talvolix.lifes.override.jd.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.base.callbacks.OnItemListener;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.resp.JDSpecialRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDSpecialBean;
import com.talvolix.lifes.override.jd.ui.adapter.JDSpecialProAdapter;
import com.talvolix.lifes.override.jd.ui.adapter.ScecialHoriAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 专题 (special): the special classes along the top (ScecialHoriAdapter, the one of extra
 * "classId" chosen) and the chosen class's goods, ten a page. Choosing another class lists its
 * goods; a tap on a goods opens its detail.
 */
public class JDSpecialActivity extends JDBaseActivity {

    /**
     * Sent to the API as text and also parsed to 10 to tell whether a page came back short.
     */
    private static final String PAGE_SIZE = "10";

    private final List<JDSpecialBean.SpecialClassInfoBean> mClasses = new ArrayList<>();
    private final List<JDSpecialBean.GoodsInfoBean> mGoods = new ArrayList<>();
    private ScecialHoriAdapter mClassAdapter;
    private JDSpecialProAdapter mGoodsAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvClass;
    /**
     * Holds "" when the extra is missing, until the first reply sets it to the first class.
     */
    private String mClassId;
    /**
     * The next page to ask for. It advances only after a full page arrives, so a failed page is
     * asked for again on the next pull-up.
     */
    private int mPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_jd_special;
    }

    @Override
    public void init() {
        initTitle(getIntentData("name", "精选专题"));
        mClassId = getIntentData("classId", "");
        mRvClass = findViewById(R.id.rv_jd_special_class);
        mRvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView rvGoods = findViewById(R.id.rv_jd_special_pro);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        mGoodsAdapter = new JDSpecialProAdapter(R.layout.item_jd_special_pro, mGoods);
        rvGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toActivity(JDProDetailActivity.class, new String[]{mGoods.get(position).id}, "proId");
            }
        });
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                querySpecial();
            }
        });
        querySpecial();
    }

    private void showClasses() {
        // The class adapter is built once, on the first reply with classes, because it takes
        // mClassId in its constructor. Later calls only refresh it.
        if (mClassAdapter == null) {
            mClassAdapter = new ScecialHoriAdapter(this, mClasses, mClassId);
            mClassAdapter.setOnItemListener(new OnItemListener.SimpleOnItemListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String id = mClasses.get(position).id;
                    // Tapping the class already chosen, or one without an id, does nothing.
                    // Otherwise the highlight moves and paging restarts, while the old goods stay
                    // until page 1 of the new class arrives.
                    if (id != null && !id.equals(mClassId)) {
                        mClassId = id;
                        mClassAdapter.setIndex(position);
                        mPage = 1;
                        querySpecial();
                    }
                }
            });
            mRvClass.setAdapter(mClassAdapter);
        } else {
            mClassAdapter.notifyDataSetChanged();
        }
    }

    private void querySpecial() {
        // Page and class are copied at send time, so the reply is judged against what was asked,
        // not against what is current when it lands.
        final int page = mPage;
        final String classId = mClassId;
        // Only a first page shows the dialog; later pages show in the refresh layout's footer.
        if (page == 1) {
            showDialog();
        }
        ApiService.special(new Observer<JDSpecialRespBean>() {
            @Override
            public void onCompleted() {
                // In Rx an error ends the stream without onCompleted, so onError and onNext
                // dismiss the dialog too.
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.e(e.toString());
                // Stops the footer spinner while mPage stays the same, so the next pull-up retries
                // this page.
                mRefreshLayout.finishLoadMore();
                showToast("专题加载失败，请稍后重试");
                showEmpty();
            }

            @Override
            public void onNext(JDSpecialRespBean respBean) {
                dismissDialog();
                // Drops a stale reply. For example, page 1 of class "A" is asked and the user then
                // taps "B"; when A's reply lands, "A".equals("B") is false, so B's list is not
                // overwritten.
                if (!classId.equals(mClassId)) {
                    return;
                }
                if (StatusHandler.statusCodeHandler(mContext, respBean) || respBean.data == null) {
                    mRefreshLayout.finishLoadMore();
                    showEmpty();
                    return;
                }
                JDSpecialBean data = respBean.data;
                // Classes are filled only once, from the first accepted reply that has them.
                if (mClasses.isEmpty() && data.special_class_info != null) {
                    mClasses.addAll(data.special_class_info);
                    // With no class passed in, the first class becomes the chosen one before the
                    // strip is built, so it is highlighted and a tap on it does nothing.
                    if (mClassId.isEmpty() && !mClasses.isEmpty()) {
                        mClassId = mClasses.get(0).id;
                    }
                    showClasses();
                }
                // Page 1 replaces the list and later pages append.
                if (page == 1) {
                    mGoods.clear();
                }
                if (data.goods_info != null) {
                    mGoods.addAll(data.goods_info);
                }
                mGoodsAdapter.notifyDataSetChanged();
                // A page shorter than 10 is taken as the last. For example, 7 goods end loading
                // with mPage unchanged, while 10 goods on page 1 set mPage to 2. A class with
                // exactly 10 goods needs one more request that returns none.
                if (data.goods_info == null || data.goods_info.size() < Integer.parseInt(PAGE_SIZE)) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    mPage = page + 1;
                }
                showEmpty();
            }
        }, classId, page, PAGE_SIZE);
    }

    private void showEmpty() {
        // The hint shows whenever no goods are listed, including after a failed first load.
        findViewById(R.id.tv_jd_empty).setVisibility(mGoods.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
