/*
 * Shows a paged shop list under a collapsing app bar, with a "best shops" list above it and three
 * filter tabs: category, near and popular. checkNetAndLocation is given this activity as its
 * callback; successful stores the coordinates and sends the first queryShopList request, and
 * showData fills dataTop and dataMore from each response. Pull-to-refresh, load-more, a category
 * choice in the popup and the near and popular tabs each change mPage, mClassId, mNear or mPopular
 * and query again. A tab click first collapses the app bar, then posts to MyHandler after 300 ms.
 * MyHandler acts only if the static isCollapsed flag, which the app bar listener keeps, is true.
 */
package com.talvolix.lifes.override.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.adapter.TestOrderAdapter;
import com.talvolix.lifes.adapter.TopTabAdapter;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.origin.CategoryBean;
import com.talvolix.lifes.override.api.beans.origin.ShopBussinessBean;
import com.talvolix.lifes.override.api.beans.resp.ShopOrderRespBean;
import com.talvolix.lifes.override.callback.view.LocationCallback;
import com.talvolix.lifes.override.helper.IntentHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.TipsHelper;
import com.talvolix.lifes.ui.home.WebLoadActivity;
import com.talvolix.lifes.ui.home.test.TestTodayOrderSearchActivity;
import com.talvolix.lifes.widget.AppBarStateChangeListener;
import com.talvolix.lifes.widget.MyItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class OrderShopActivity extends BaseActivity implements LocationCallback, AppBarLayout.OnOffsetChangedListener {

    /**
     * Static so the static MyHandler can read it, which means all instances of this activity share
     * it. Only the COLLAPSED state sets it to true; EXPANDED and intermediate states set it to
     * false.
     */
    private static boolean isCollapsed=false;
    @BindView(R.id.bg_rel)
    public RelativeLayout mBgRel;
    @BindView(R.id.tab_text)
    public TextView mTitleTv;
    @BindView(R.id.iv_right_top)
    public ImageView mRightImg;
    @BindView(R.id.tab_image_back)
    public ImageView mBackImg;

    @BindViews({R.id.one_tab_sele, R.id.two_tab_sele, R.id.thr_tab_sele})
    public List<RelativeLayout> mSeleLayout;

    @BindViews({R.id.one_tab_tv, R.id.two_tab_tv, R.id.thr_tab_tv})
    public List<TextView> mTabTvs;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.rv_more)
    RecyclerView rvMore;
    @BindView(R.id.ll_nodata)
    public LinearLayout ll_nodata;
    @BindView(R.id.list_layout)
    public LinearLayout list_layout;
    @BindView(R.id.appBar)
    public AppBarLayout mAppBar;
    @BindView(R.id.tab_layout)
    public LinearLayout mTabLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    private int mPage = 1;

    /**
     * 0 means all categories. The popup's first entry sets 0, and the other entries set their
     * parsed id.
     */
    private int mClassId;
    /**
     * These are "0"/"1" flags. The near tab sets mNear "1" and mPopular "0", and the popular tab
     * sets the reverse.
     */
    private String mPopular = "0";
    private String mNear = "0";
    private double mLongitude;
    private double mLatitude;

    private TestOrderAdapter mTopAdapter, mMoreAdapter;


    private PopupWindow list_pop;

    private LocationCallback mLocationCallback = this;
    private final int TYPE_1 = 0;
    private MyHandler handler;
    /**
     * The tab index, 0 to 2. It is set inside the delayed runnable and sent to MyHandler as
     * msg.arg1.
     */
    private int clickPosition = -1;
    /**
     * Stays true until the first non-null response, so the category list is built and the
     * empty-shop prompt is shown only once.
     */
    private boolean first = true;
    /**
     * True only during pull-to-refresh, so queryShopList skips the loading dialog. It is reset
     * when the request completes or fails.
     */
    private boolean refresh = false;
    private List<CategoryBean> category = new ArrayList<>();
    /**
     * These lists are given to the adapters at construction and are changed in place with clear
     * and addAll, followed by notifyDataSetChanged.
     */
    private List<ShopBussinessBean> dataTop = new ArrayList<>();
    private List<ShopBussinessBean> dataMore = new ArrayList<>();


    @Override
    public int getContentViewId() {
        return R.layout.activity_test_order;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // Defaults to 1, the first page. Only page 1 shows the loading dialog and clears dataMore.
        // Pull-to-refresh, category and tab changes set page 1.
        mPage = IntentHelper.getValue(intent, "page", 1);
        mClassId = IntentHelper.getValue(intent, "class_id", 0);
        mPopular = IntentHelper.getValue(intent, "popular", "0");
        mNear = IntentHelper.getValue(intent, "near", "0");
        // successful, the callback, stores the coordinates and sends the first query.
        checkNetAndLocation(0, mLocationCallback);
        initView();
        // Shows the loading dialog; dismiss() hides it when a query completes or fails.
        initData();

    }

    private void initView() {
        setStatusColor("#8269FF");
        mBgRel.setBackgroundColor(Color.parseColor("#8269FF"));
        mBackImg.setImageDrawable(getResources().getDrawable(R.mipmap.backarrow));
        mTitleTv.setTextColor(getResources().getColor(R.color.colorWhite));
        mTitleTv.setText("猜您点餐");

        // The handler holds the activity only weakly; handleMessage gets it back from the
        // reference.
        handler = new MyHandler(new WeakReference(OrderShopActivity.this));

        rvTop.setLayoutManager(new LinearLayoutManager(this));
        rvTop.setNestedScrollingEnabled(false);
        mTopAdapter = new TestOrderAdapter(R.layout.test_today_food_item_layout, dataTop);
        rvTop.setAdapter(mTopAdapter);
        rvTop.addItemDecoration(new MyItemDecoration(0, 0, 0, 2));

        // A pull resets to page 1, so showData clears dataMore. refresh stays true so no dialog
        // covers the refresh header.
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh = true;
                mPage = 1;
                queryShopList();
            }
        });


        rvMore.setLayoutManager(new LinearLayoutManager(this));
        mMoreAdapter = new TestOrderAdapter(R.layout.test_today_food_item_layout, dataMore);
        rvMore.setAdapter(mMoreAdapter);
        rvMore.addItemDecoration(new MyItemDecoration(0, 0, 0, 2));
        // bindToRecyclerView ties the adapter to rvMore for the load-more row.
        // disableLoadMoreIfNotFullPage stops load-more when the items do not fill the screen.
        mMoreAdapter.bindToRecyclerView(rvMore);
        mMoreAdapter.disableLoadMoreIfNotFullPage();
        mMoreAdapter.openLoadAnimation();

        // The footer starts hidden. showData shows it once a page returns fewer than 10 shops, but
        // only if at least 5 items are listed.
        View footView = getLayoutInflater().inflate(R.layout.item_footer, null);
        mMoreAdapter.addFooterView(footView);
        mMoreAdapter.getFooterLayout().setVisibility(View.GONE);

        mMoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request. onError steps it back when the load
                // fails.
                mPage++;
                queryShopList();
            }
        });

        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    isCollapsed=false;
                } else if (state == State.COLLAPSED) {
                    isCollapsed=true;
                } else {
                    isCollapsed=false;
                }
            }
        });

        // position indexes dataTop directly. The four ids are passed to WebLoadActivity as extras
        // under the matching key names, in the same order.
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toActivity(WebLoadActivity.class, new String[]{
                        dataTop.get(position).channel_id,
                        dataTop.get(position).dinnerc_id,
                        dataTop.get(position).classId,
                        dataTop.get(position).busId
                }, "channel_id", "dinnerc_id", "classId", "busId");
            }
        });
        mMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toActivity(WebLoadActivity.class, new String[]{
                        dataMore.get(position).channel_id,
                        dataMore.get(position).dinnerc_id,
                        dataMore.get(position).classId,
                        dataMore.get(position).busId
                }, "channel_id", "dinnerc_id", "classId", "busId");
            }
        });
    }


    private void initData() {
        showDialog();
    }

    /**
     * Runs at the end of every query, so an open category popup stays visible until the reload it
     * started has completed or failed.
     */
    public void dismiss() {
        if (null != list_pop) {
            list_pop.dismiss();
        }
        dismissDialog();
    }


    /**
     * Builds a new popup each time tab 0 is chosen while the bar is collapsed. It lists category,
     * which includes the "all" entry at index 0, drops it below mAppBar and marks tab 0 as active.
     */
    public void initTabPopUpWindow() {
        //获取view
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View tab_view = inflater.inflate(R.layout.tab_pop_layout, null);
        RecyclerView mAll_recy = (RecyclerView) tab_view.findViewById(R.id.all_recy);
        mAll_recy.setLayoutManager(new LinearLayoutManager(this));
        list_pop = new PopupWindow(tab_view,
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        //设置PopupWindow后遮罩层变灰
        ColorDrawable dw = new ColorDrawable(0x20000000);
        list_pop.setBackgroundDrawable(dw);
        TopTabAdapter mListTopAdapter = new TopTabAdapter(this);
        mAll_recy.setAdapter(mListTopAdapter);
        mListTopAdapter.setData(category);

        // With focus and outside touches enabled, tapping outside the popup dismisses it.
        list_pop.setFocusable(true);
        list_pop.setOutsideTouchable(true);
        list_pop.showAsDropDown(mAppBar);
        setPopTextColor(mTabTvs.get(0));

        // A tap on the popup's root view, outside the list rows, also dismisses it.
        tab_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (list_pop != null && list_pop.isShowing()) {
                        list_pop.dismiss();
                    }
                } catch (Exception e) {
                    Log.e(e.toString());
                }
            }
        });
        mListTopAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int i) {
                // Index 0 is the "all" entry that showData inserts, so it maps to mClassId 0. Any
                // other entry's id string is parsed as an integer.
                if (i != 0) {
                    mTabTvs.get(0).setText(category.get(i).className);
                    mClassId = Integer.parseInt(category.get(i).id);
                } else {
                    mTabTvs.get(0).setText("全部分类");
                    mClassId = 0;
                }
                // Afterwards only the chosen entry is marked selected.
                for (CategoryBean b : category) {
                    b.selected = false;
                }
                category.get(i).selected = true;
                // A new category starts again from page 1. The popup stays open until dismiss()
                // runs after the reply.
                mPage = 1;
                queryShopList();
            }
        });

        // Restores the down arrow on tab 0 however the popup was closed.
        list_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDrawableRight(OrderShopActivity.this, mTabTvs.get(0), R.mipmap.arrow_down);
            }
        });


    }

    /**
     * The arrow goes on the given view, but the colours always go to the list entries: tab 0 turns
     * orange and tabs 1 and 2 turn grey.
     */
    private void setPopTextColor(TextView textView) {
        setDrawableRight(this, textView, R.mipmap.arrow_up);
        mTabTvs.get(0).setTextColor(getResources().getColor(R.color.orange));
        mTabTvs.get(1).setTextColor(getResources().getColor(R.color.grey_nin));
        mTabTvs.get(2).setTextColor(getResources().getColor(R.color.grey_nin));
    }

    /**
     * Left empty. The collapse state comes from the AppBarStateChangeListener registered in
     * initView.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

    /**
     * Merges one response into both lists. Example: page 1 returns 7 shops, so dataMore holds 7,
     * load-more ends and the footer shows. If page 1 returns 3 shops, the footer is hidden again
     * because fewer than 5 are listed. If page 2 returns 10 shops after 10, dataMore holds 20 and
     * load-more stays open.
     */
    public void showData(ShopOrderRespBean data) {
        if (data != null) {
            if (first) {
                list_layout.setVisibility(View.VISIBLE);
                // On the first response the server list replaces category, and an "all" entry with
                // id "0" is put first and selected.
                category = data.data.category;
                if (category != null) {
                    CategoryBean b = new CategoryBean();
                    b.id = "0";
                    b.className = "全部分类";
                    b.selected=true;
                    category.add(0, b);
                }
                List<ShopBussinessBean> shops = data.data.shopList;
                // An empty shop list is checked only on the first response; it shows a prompt
                // whose button closes the activity.
                if (shops == null || shops.size() == 0) {
                    TipsHelper.showPopupWindow(this, "温馨提示", "商家正在上线中，敬请期待！", "好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }
                first = false;
            }
            List<ShopBussinessBean> bestShops = data.data.bestShop;
            // dataTop is replaced only when the response has best shops, so an empty or null
            // bestShop keeps the previous entries.
            if (bestShops != null && bestShops.size() != 0) {
                dataTop.clear();
                dataTop.addAll(bestShops);
                mTopAdapter.notifyDataSetChanged();
            }

            // Page 1 replaces the list, and later pages append to it.
            if (mPage == 1) {
                dataMore.clear();
            }
            List<ShopBussinessBean> shops = data.data.shopList;
            if (shops == null) {
                shops = new ArrayList<>();
            }
            dataMore.addAll(shops);
            mMoreAdapter.notifyDataSetChanged();
            // Fewer than 10 shops is taken as the last page. loadMoreEnd(true) stops further
            // requests, and the footer then marks the end.
            if (shops.size() < 10) {
                mMoreAdapter.loadMoreEnd(true);
                mMoreAdapter.getFooterLayout().setVisibility(View.VISIBLE);
            } else {
                mMoreAdapter.loadMoreComplete();
            }
            if (dataMore.size() < 5) {
                mMoreAdapter.getFooterLayout().setVisibility(View.GONE);
            }
            // ll_nodata is shown only when nothing is listed after the merge.
            if (dataMore.size() == 0) {
                ll_nodata.setVisibility(View.VISIBLE);
            } else {
                ll_nodata.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Each tab collapses the app bar and waits 300 ms for the collapse. MyHandler then acts only
     * if isCollapsed is already true.
     */
    @OnClick({R.id.tab_image_back, R.id.rl_search, R.id.one_tab_sele, R.id.two_tab_sele, R.id.thr_tab_sele})
    public void setOnClick(View v) {
        Runnable runnable = null;
        switch (v.getId()) {
            case R.id.tab_image_back:
                // Back closes the activity, and search opens the search screen.
                finish();
                break;
            case R.id.rl_search:
                toActivity(TestTodayOrderSearchActivity.class);
                break;
            case R.id.one_tab_sele:
                // Collapses the app bar first. If the bar is not collapsed within the 300 ms
                // delay, MyHandler ignores the click.
                mAppBar.setExpanded(false);
                runnable = new Runnable() {
                    public void run() {
                        clickPosition = 0;
                        Message msg = new Message();
                        // arg1 carries the tab index, 0, 1 or 2, that MyHandler switches on.
                        msg.arg1 = clickPosition;
                        handler.sendMessage(msg);
                    }
                };
                handler.postDelayed(runnable, 300);
                break;
            case R.id.two_tab_sele:
                mAppBar.setExpanded(false);
                runnable = new Runnable() {
                    public void run() {
                        clickPosition = 1;
                        Message msg = new Message();
                        msg.arg1 = clickPosition;
                        handler.sendMessage(msg);
                    }
                };
                handler.postDelayed(runnable, 300);
                break;
            case R.id.thr_tab_sele:
                mAppBar.setExpanded(false);
                runnable = new Runnable() {
                    public void run() {
                        clickPosition = 2;
                        Message msg = new Message();
                        msg.arg1 = clickPosition;
                        handler.sendMessage(msg);
                    }
                };
                handler.postDelayed(runnable, 300);
                break;
            default:
                break;

        }

    }

    @Override
    public void successful(int type, BDLocation bdLocation) {
        mLongitude = bdLocation.getLongitude();
        mLatitude = bdLocation.getLatitude();

        queryShopList();
    }

    public void queryShopList() {
        // The dialog appears only for page 1 requests that are not pull-to-refresh; load-more
        // pages use the adapter's own row.
        if (!refresh && mPage == 1) {
            showDialog();
        }
        HuiApplication huiApplication = HuiApplication.getInstance();
        ApiService.queryOrderShopList(new Observer<ShopOrderRespBean>() {
            @Override
            public void onCompleted() {
                // Completion and error both close the dialog and popup, end the refresh animation
                // and clear refresh, so the next page 1 request shows the dialog again.
                dismiss();
                refresh_layout.finishRefresh();
                refresh = false;
            }

            @Override
            public void onError(Throwable e) {
                dismiss();
                refresh_layout.finishRefresh();
                refresh = false;
                // A failed load-more goes back to the page shown and lets the row ask again.
                if (mPage > 1) {
                    mPage--;
                    mMoreAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(ShopOrderRespBean shopRespBean) {
                showData(shopRespBean);
            }
        }, huiApplication.getUserId_2(), huiApplication.getzUserId(), huiApplication.getTocken(), mPage, mClassId, mPopular, mNear, mLongitude, mLatitude);
    }

    @Override
    public void failure(int type) {

    }

    public void setDrawableRight(Context context, TextView view, int resourcesDrawable) {
        Drawable drawable = context.getResources().getDrawable(resourcesDrawable);
        if (null != drawable) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first. The left, top and bottom drawables are cleared.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, drawable, null);
        }

    }

    /**
     * Static, and it reaches the activity only through a WeakReference. The Handler is bound to
     * the looper of the thread that creates it in initView.
     */
    static class MyHandler extends Handler {
        WeakReference<Activity> mActivity;

        private MyHandler(WeakReference<Activity> activity) {
            mActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            OrderShopActivity activity = (OrderShopActivity) mActivity.get();
            int arg1 = msg.arg1;
            // Reads the shared static flag. If the bar was not collapsed when the delayed message
            // arrives, the click has no effect.
            if(isCollapsed){
                switch (arg1){
                    case 0:
                        // Tab 0 opens the category popup. Tabs 1 and 2 recolour the tabs, reset to
                        // page 1, set the near or popular flag and query again.
                        activity.initTabPopUpWindow();
                        break;
                    case 1:
                        activity.mTabTvs.get(0).setTextColor(activity.getResources().getColor(R.color.grey_nin));
                        activity.mTabTvs.get(1).setTextColor(activity.getResources().getColor(R.color.orange));
                        activity.mTabTvs.get(2).setTextColor(activity.getResources().getColor(R.color.grey_nin));
                        activity.mPage = 1;
                        activity.mNear = "1";
                        activity.mPopular = "0";
                        activity.queryShopList();
                        break;
                    case 2:
                        activity.mTabTvs.get(2).setTextColor(activity.getResources().getColor(R.color.orange));
                        activity.mTabTvs.get(1).setTextColor(activity.getResources().getColor(R.color.grey_nin));
                        activity.mTabTvs.get(0).setTextColor(activity.getResources().getColor(R.color.grey_nin));
                        activity.mPage = 1;
                        activity.mNear = "0";
                        activity.mPopular = "1";
                        activity.queryShopList();
                        break;
                    default:
                        break;
                }
            }
        }

    }
}
