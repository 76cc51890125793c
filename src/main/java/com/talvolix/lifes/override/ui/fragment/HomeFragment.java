/*
 * Builds the home tab from nine requests that refresh starts together. Each request fills its own
 * list and section and hides the section when it comes back empty. Every request goes through
 * HomeRequest, which counts the first-page ones in mPending so that the pull-to-refresh header
 * closes only when the last of them ends; it also drops answers that arrive after the view is
 * gone. Three Runnables on one main-thread Handler rotate the notice, the flash-sale broadcast and
 * the banner, and a CountDownTimer shows the sale's time left; onDestroyView stops all of them.
 * The goods tabs place the nearby list, paged by mPage, before one HomeProFragment per category.
 * Load-more goes to queryList or to the fragment of the tab on show.
 */
package com.talvolix.lifes.override.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseFragment;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.base.IBaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.AdvertiseArrBean;
import com.talvolix.lifes.override.api.beans.origin.BannerArrBean;
import com.talvolix.lifes.override.api.beans.origin.CategoryBean;
import com.talvolix.lifes.override.api.beans.origin.HuiShopBean;
import com.talvolix.lifes.override.api.beans.origin.NavigationArrBean;
import com.talvolix.lifes.override.api.beans.origin.NotifyBean;
import com.talvolix.lifes.override.api.beans.origin.ParameterBean;
import com.talvolix.lifes.override.api.beans.origin.SecKillPreListBean;
import com.talvolix.lifes.override.api.beans.origin.SecKillToastBean;
import com.talvolix.lifes.override.api.beans.origin.SupermarketBean;
import com.talvolix.lifes.override.api.beans.origin.SupermarketGoodsInfoBean;
import com.talvolix.lifes.override.api.beans.resp.AdvertiseRespBean;
import com.talvolix.lifes.override.api.beans.resp.ClassListRespBean;
import com.talvolix.lifes.override.api.beans.resp.HomeIndexRespBean;
import com.talvolix.lifes.override.api.beans.resp.HuiCityRespBean;
import com.talvolix.lifes.override.api.beans.resp.HuiFollowRespBean;
import com.talvolix.lifes.override.api.beans.resp.NewHomeListRespBean;
import com.talvolix.lifes.override.api.beans.resp.NewHomeTopRespBean;
import com.talvolix.lifes.override.api.beans.resp.NotifyRespBean;
import com.talvolix.lifes.override.api.beans.resp.SecKillToastRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.HomeIndexDataBean;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.DispatchPage;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.helper.TipsHelper;
import com.talvolix.lifes.override.jd.api.resp.ConcernRespBean;
import com.talvolix.lifes.override.ui.activity.PreferentialDetailActivity;
import com.talvolix.lifes.override.ui.adapter.HomeModuleAdapter;
import com.talvolix.lifes.override.ui.adapter.HomeSecKillAdapter;
import com.talvolix.lifes.override.ui.adapter.HomeSuperMarketAdapter;
import com.talvolix.lifes.override.ui.adapter.HuiCityHotAdapter;
import com.talvolix.lifes.override.ui.adapter.HuiFollowShopAdapter;
import com.talvolix.lifes.override.widget.MultipleTitleBar;
import com.talvolix.lifes.override.widget.MultipleViewPager;
import com.talvolix.lifes.override.widget.MyHeaderForPhone;
import com.talvolix.lifes.override.widget.ScrollTableLayout;
import com.talvolix.lifes.override.widget.ViewPagerForScrollView;
import com.talvolix.lifes.ui.home.QRActivity;
import com.talvolix.lifes.ui.home.SearchActivity;
import com.talvolix.lifes.ui.ip.ChangeCityActivity;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.widget.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observer;

/**
 * 首页：城市（定位或选择的）、公告、轮播、模块、导航条、秒杀、超市、广告、同城店铺、关注的店铺，
 * 底部分页签：附近优惠（indexListData 分页）和各商品分类（HomeProFragment）。
 * 下拉刷新重新加载全部，上拉加载当前页签的下一页；点按各项按其数据跳转（DispatchPage）。
 */
public class HomeFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * 选择城市
     */
    public static final int REQUEST_CITY = 0x31;
    /**
     * 空列表时的提示
     */
    public static final String EMPTY_TEXT = "暂无信息";

    /**
     * Passed to DispatchPage as the origin of every jump started from this screen.
     */
    private static final String FROM = HomeFragment.class.getSimpleName();
    /**
     * Milliseconds between automatic banner page turns.
     */
    private static final long BANNER_DELAY = 3000;
    /**
     * Milliseconds between rotations of the notice and of the flash-sale broadcast; both rollers
     * use this interval.
     */
    private static final long TOAST_DELAY = 3000;

    private MultipleTitleBar mTitleBar;
    private SmartRefreshLayout mRefreshLayout;
    private View mNoticeLayout;
    private TextView mNoticeTv;
    private View mBannerLayout;
    private MultipleViewPager mBannerPager;
    private TextView mBannerIndexTv;
    private LinearLayout mNavigationLayout;
    private View mSecKillLayout;
    private TextView mSecTitleTv;
    private TextView mSecDescTv;
    private TextView mSecTimeTv;
    private TextView mSecToastTv;
    private View mMarketLayout;
    private TextView mMarketTitleTv;
    private TextView mMarketDescTv;
    private View mCityHotLayout;
    private TextView mCityTitleTv;
    private View mFollowLayout;
    private TextView mFollowTitleTv;
    private ScrollTableLayout mGoodsTab;
    private RecyclerView mHomeListRv;
    private ViewPagerForScrollView mGoodsPager;
    private TextView mEmptyTv;
    private ImageView mLuckIv;

    /**
     * Backing lists of the adapters and rollers. The adapters keep these same instances, so each
     * answer clears and refills a list rather than replacing it.
     */
    private final List<NotifyBean> mNotices = new ArrayList<>();
    private final List<BannerArrBean> mBanners = new ArrayList<>();
    private final List<AdvertiseArrBean> mModules = new ArrayList<>();
    private final List<AdvertiseArrBean> mAdvertises = new ArrayList<>();
    private final List<SecKillPreListBean> mSecKills = new ArrayList<>();
    private final List<SupermarketGoodsInfoBean> mMarketGoods = new ArrayList<>();
    private final List<HuiShopBean> mHotShops = new ArrayList<>();
    private final List<HuiShopBean> mFollowShops = new ArrayList<>();
    /**
     * Grows page by page. It is cleared only when a first-page answer arrives, so pages loaded
     * later are appended.
     */
    private final List<SecKillPreListBean> mNearList = new ArrayList<>();
    /**
     * Category of each goods tab: tab i (for i of 1 or more) and pager page i-1 both map to
     * mCategories[i-1].
     */
    private final List<CategoryBean> mCategories = new ArrayList<>();
    private final List<String> mSecToasts = new ArrayList<>();

    private BannerAdapter mBannerAdapter;
    private HomeModuleAdapter mModuleAdapter;
    /**
     * Same adapter class as the module grid, drawn with the advertisement item layout.
     */
    private HomeModuleAdapter mAdvertiseAdapter;
    private HomeSecKillAdapter mSecKillAdapter;
    private HomeSuperMarketAdapter mMarketAdapter;
    private HuiCityHotAdapter mHotAdapter;
    private HuiFollowShopAdapter mFollowAdapter;
    /**
     * Same adapter class as the flash-sale list, used for the nearby tab.
     */
    private HomeSecKillAdapter mNearAdapter;

    /**
     * The supermarket section from the last index answer; its more_url is used by the 更多 click.
     */
    private SupermarketBean mMarket;
    /**
     * Null hides the lucky-draw button, and the button is visible only when this bean has a
     * picture.
     */
    private AdvertiseArrBean mLuck;
    /**
     * At most one countdown runs at a time; the old timer is cancelled before a new one is
     * created.
     */
    private CountDownTimer mSecTimer;
    /**
     * Bound to the main looper, so the rollers it posts run on the UI thread where they may touch
     * views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Index of the notice currently shown; set back to 0 by every notice answer.
     */
    private int mNoticeIndex;
    /**
     * Index of the broadcast line currently shown; set back to 0 by every toast answer.
     */
    private int mToastIndex;

    /**
     * 附近优惠的页码
     */
    private int mPage = DEFAULT_PAGE;
    /**
     * First-page requests still under way; the refresh ends when none is left.
     */
    private int mPending;
    /**
     * 当前页签：0 附近优惠，之后是各商品分类
     */
    private int mTab;
    /**
     * 附近优惠为空或失败时的提示
     */
    private String mEmptyText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up once here and stay valid until onDestroyView; isAlive guards any
        // later use.
        mTitleBar = view.findViewById(R.id.title_bar);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mNoticeLayout = view.findViewById(R.id.ll_notice);
        mNoticeTv = view.findViewById(R.id.tv_notice);
        mBannerLayout = view.findViewById(R.id.fl_banner);
        mBannerPager = view.findViewById(R.id.vp_banner);
        mBannerIndexTv = view.findViewById(R.id.tv_banner_index);
        mNavigationLayout = view.findViewById(R.id.ll_navigation);
        mSecKillLayout = view.findViewById(R.id.ll_sec_kill);
        mSecTitleTv = view.findViewById(R.id.tv_sec_title);
        mSecDescTv = view.findViewById(R.id.tv_sec_desc);
        mSecTimeTv = view.findViewById(R.id.tv_sec_time);
        mSecToastTv = view.findViewById(R.id.tv_sec_toast);
        mMarketLayout = view.findViewById(R.id.ll_super_market);
        mMarketTitleTv = view.findViewById(R.id.tv_market_title);
        mMarketDescTv = view.findViewById(R.id.tv_market_desc);
        mCityHotLayout = view.findViewById(R.id.ll_city_hot);
        mCityTitleTv = view.findViewById(R.id.tv_city_title);
        mFollowLayout = view.findViewById(R.id.ll_follow);
        mFollowTitleTv = view.findViewById(R.id.tv_follow_title);
        mGoodsTab = view.findViewById(R.id.tab_goods);
        mHomeListRv = view.findViewById(R.id.rv_home_list);
        mGoodsPager = view.findViewById(R.id.vp_goods);
        mEmptyTv = view.findViewById(R.id.tv_empty);
        mLuckIv = view.findViewById(R.id.iv_luck);

        initTitle();
        // initLists ends with buildTabs(null), so the nearby tab exists before any answer arrives.
        initLists(view);

        // The refresh header is set before the listener so that the first pull already uses it.
        mRefreshLayout.setRefreshHeader(new MyHeaderForPhone(mContext));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Tapping the bar opens the notice currently shown in a popup.
        mNoticeLayout.setOnClickListener(v -> showNotice());
        // Before the index answer arrives mMarket is null and the tap does nothing.
        view.findViewById(R.id.tv_market_more).setOnClickListener(v -> {
            if (mMarket != null) {
                openWeb(mMarket.more_url);
            }
        });
        mLuckIv.setOnClickListener(v -> DispatchPage.dispatchPage(mContext, mLuck, FROM));

        // The first load starts as soon as the view exists.
        refresh();
    }

    private void initTitle() {
        // The left text is updated again on every refresh, so a change of city shows up there.
        mTitleBar.setLeftText(cityText())
                .setTitle("搜索商家、商品")
                .setRightOneImage();
        mTitleBar.setTitleListener((container, v) -> {
            switch (v.getId()) {
                case R.id.title_left_name:
                    // The chosen city is handled in onActivityResult, which reloads everything.
                    startActivityForResult(new Intent(mContext, ChangeCityActivity.class), REQUEST_CITY);
                    break;
                case R.id.title_middle_name:
                    toActivity(SearchActivity.class, "tag", 1);
                    break;
                case R.id.title_right_one_image:
                    toActivity(QRActivity.class);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 城市名：选择或定位的区县，没有时为城市
     */
    private String cityText() {
        // The district is preferred over the city; for example an empty district with city 北京
        // shows 北京, and when both are empty the text is 定位中.
        HuiApplication application = HuiApplication.getInstance();
        if (!StringHandler.isEmpty(application.getDistrict())) {
            return application.getDistrict();
        }
        return StringHandler.isEmpty(application.getCity()) ? "定位中" : application.getCity();
    }

    private void initLists(View view) {
        mBannerAdapter = new BannerAdapter();
        mBannerPager.setAdapter(mBannerAdapter);
        // Keeps the index label in step with both user swipes and the roller's page turns.
        mBannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showBannerIndex(position);
            }
        });

        RecyclerView moduleRv = view.findViewById(R.id.rv_module);
        // Modules are laid out five to a row.
        moduleRv.setLayoutManager(new GridLayoutManager(mContext, 5));
        // Nested scrolling is turned off so that these lists scroll with the page rather than on
        // their own.
        moduleRv.setNestedScrollingEnabled(false);
        mModuleAdapter = new HomeModuleAdapter(R.layout.item_home_module, mModules);
        // dispatch checks the position against the list before routing.
        mModuleAdapter.setOnItemClickListener((adapter, v, position) -> dispatch(mModules, position));
        moduleRv.setAdapter(mModuleAdapter);

        RecyclerView secKillRv = view.findViewById(R.id.rv_sec_kill);
        secKillRv.setLayoutManager(new LinearLayoutManager(mContext));
        secKillRv.setNestedScrollingEnabled(false);
        mSecKillAdapter = new HomeSecKillAdapter(R.layout.item_home_sec_kill, mSecKills);
        mSecKillAdapter.setOnItemClickListener((adapter, v, position) -> openSecKill(mSecKills, position));
        secKillRv.setAdapter(mSecKillAdapter);

        RecyclerView marketRv = view.findViewById(R.id.rv_super_market);
        marketRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mMarketAdapter = new HomeSuperMarketAdapter(R.layout.item_home_super_market, mMarketGoods);
        // A market item opens its own goods_url in the web page; a position outside the list does
        // nothing.
        mMarketAdapter.setOnItemClickListener((adapter, v, position) -> {
            if (position >= 0 && position < mMarketGoods.size()) {
                openWeb(mMarketGoods.get(position).goods_url);
            }
        });
        marketRv.setAdapter(mMarketAdapter);

        RecyclerView advertiseRv = view.findViewById(R.id.rv_advertise);
        advertiseRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        advertiseRv.setNestedScrollingEnabled(false);
        mAdvertiseAdapter = new HomeModuleAdapter(R.layout.item_home_advertise, mAdvertises);
        mAdvertiseAdapter.setOnItemClickListener((adapter, v, position) -> dispatch(mAdvertises, position));
        advertiseRv.setAdapter(mAdvertiseAdapter);

        RecyclerView hotRv = view.findViewById(R.id.rv_city_hot);
        hotRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mHotAdapter = new HuiCityHotAdapter(R.layout.item_hui_city_hot, mHotShops);
        mHotAdapter.setOnItemClickListener((adapter, v, position) -> dispatch(mHotShops, position));
        // A child view inside a shop item toggles the follow state of that shop.
        mHotAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (position >= 0 && position < mHotShops.size()) {
                concern(mHotShops.get(position));
            }
        });
        hotRv.setAdapter(mHotAdapter);

        RecyclerView followRv = view.findViewById(R.id.rv_follow);
        followRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mFollowAdapter = new HuiFollowShopAdapter(R.layout.item_hui_follow_shop, mFollowShops);
        mFollowAdapter.setOnItemClickListener((adapter, v, position) -> dispatch(mFollowShops, position));
        followRv.setAdapter(mFollowAdapter);

        mHomeListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mHomeListRv.setNestedScrollingEnabled(false);
        mNearAdapter = new HomeSecKillAdapter(R.layout.item_home_sec_kill, mNearList);
        mNearAdapter.setOnItemClickListener((adapter, v, position) -> openSecKill(mNearList, position));
        // Tab 0 shows this list; every other tab shows the goods pager instead.
        mHomeListRv.setAdapter(mNearAdapter);

        // Only selection acts; reselecting or leaving a tab changes nothing.
        mGoodsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Builds only the nearby tab until categories arrive with the index answer.
        buildTabs(null);
    }

    // ---------------------------------------------------------------- refresh and paging

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull reloads every section, not only the list on show.
        refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Tab 0 pages the nearby list here; any other tab hands load-more to its fragment.
        if (mTab == 0) {
            // netType of 0 counts as no network: the load-more closes and mPage is not touched.
            if (netType() == 0) {
                showToast(StringUtils.getNetString());
                mRefreshLayout.finishLoadMore();
                return;
            }
            // The page number moves forward before the request. queryList captures it, and an
            // empty or failed answer moves it back.
            mPage++;
            queryList();
        } else {
            // If no fragment matches the tab, the footer is closed at once so that it does not
            // spin.
            HomeProFragment fragment = currentGoods();
            if (fragment == null) {
                mRefreshLayout.finishLoadMore();
            } else {
                // The fragment reports its end through the listener set in GoodsAdapter, which
                // reaches goodsLoaded.
                fragment.onLoadMore();
            }
        }
    }

    /**
     * 重新加载首页的全部内容（城市变了也走这里）
     */
    public void refresh() {
        // The title bar is updated only once the view exists.
        if (mTitleBar != null) {
            mTitleBar.setLeftText(cityText());
        }
        // When offline, nothing is requested: the empty text shows the network message and the
        // refresh header closes.
        if (netType() == 0) {
            showToast(StringUtils.getNetString());
            showEmpty(StringUtils.getNetString());
            mRefreshLayout.finishRefresh();
            return;
        }
        // Back to the first page, so queryList below is counted and replaces the nearby list.
        mPage = DEFAULT_PAGE;
        // Each counted request adds to mPending in its constructor, before its call is made. Nine
        // start here, and querySameCity adds one more.
        queryNotice();
        queryTop();
        queryIndex();
        queryClassList();
        querySecKillToast();
        queryLuck();
        querySameCity();
        queryFollow();
        queryList();
    }

    private void begin() {
        // Called only from a counted HomeRequest's constructor.
        mPending++;
    }

    private void end() {
        // The header closes only when the count drops to zero. For example, with 10 counted
        // requests it closes at the tenth end. The mPending > 0 guard keeps an extra end from
        // driving the count below zero. If a second refresh overlaps the first, both sets share
        // one count.
        if (mPending > 0 && --mPending == 0 && mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * A request of the home page: a first-page request keeps the refresh open until it ends;
     * answers arriving after the view is gone are dropped.
     */
    private abstract class HomeRequest<T extends IBaseRespBean> implements Observer<T> {

        /**
         * Fixed at construction; only counted requests take part in begin and end.
         */
        private final boolean mCounted;

        HomeRequest(boolean counted) {
            mCounted = counted;
            // Counting starts when the object is created, so each request is built right before it
            // is sent.
            if (counted) {
                begin();
            }
        }

        @Override
        public void onCompleted() {
            // An Rx stream ends with either onCompleted or onError, so a counted request calls end
            // exactly once.
            if (mCounted) {
                end();
            }
        }

        @Override
        public void onError(Throwable e) {
            Log.e(e.toString());
            // Failure handling runs only while the view exists; the count is still reduced after
            // the view is gone.
            if (isAlive()) {
                onFailed();
            }
            if (mCounted) {
                end();
            }
        }

        @Override
        public void onNext(T bean) {
            // Answers that arrive after the view is destroyed are dropped, so onData may touch
            // views freely.
            if (isAlive()) {
                onData(bean);
            }
        }

        abstract void onData(T bean);

        /**
         * By default a failure is only logged; subclasses override this to show a toast or fall
         * back.
         */
        void onFailed() {
        }
    }

    private boolean isAlive() {
        // After onDestroyView getView returns null, so this also turns false between view
        // destruction and detachment.
        return isAdded() && getView() != null;
    }

    private String userId() {
        // Read fresh on each call, so a login or logout takes effect at the next request.
        return HuiApplication.getInstance().getUserId_2();
    }

    private String zzUserId() {
        return HuiApplication.getInstance().getzUserId();
    }

    private String token() {
        return HuiApplication.getInstance().getTocken();
    }

    // ---------------------------------------------------------------- requests

    /**
     * 公告
     */
    private void queryNotice() {
        ApiService.indexNotice(new HomeRequest<NotifyRespBean>(true) {
            @Override
            void onData(NotifyRespBean bean) {
                mNotices.clear();
                // A failed or unsuccessful answer empties the list, and the notice bar is hidden.
                if (bean != null && bean.isSuccessful() && bean.data != null) {
                    mNotices.addAll(bean.data);
                }
                mNoticeIndex = 0;
                mNoticeLayout.setVisibility(mNotices.isEmpty() ? View.GONE : View.VISIBLE);
                // Any pending roll is removed before posting, so only one rotation loop runs.
                mHandler.removeCallbacks(mNoticeRoller);
                if (!mNotices.isEmpty()) {
                    mNoticeTv.setText(mNotices.get(0).title);
                    // Rotation is posted whenever there is a notice, but the roller only turns and
                    // reposts while more than one notice exists.
                    mHandler.postDelayed(mNoticeRoller, TOAST_DELAY);
                }
            }
        });
    }

    /**
     * 用户的导航条
     */
    private void queryTop() {
        HuiApplication application = HuiApplication.getInstance();
        ApiService.indexTopData(new HomeRequest<NewHomeTopRespBean>(true) {
            @Override
            void onData(NewHomeTopRespBean bean) {
                // A failed answer passes null, and showNavigation then hides the bar.
                List<NavigationArrBean> list = bean != null && bean.isSuccessful() && bean.data != null
                        ? bean.data.navigationArr : null;
                showNavigation(list);
            }
        }, userId(), zzUserId(), token(), application.getCity(), application.getDistrict(),
                application.getLongitude(), application.getLatitude(), application.getUserName());
    }

    /**
     * 轮播、秒杀、超市、广告和商品分类
     */
    private void queryIndex() {
        HuiApplication application = HuiApplication.getInstance();
        com.talvolix.lifes.override.jd.api.ApiService.homeIndex(new HomeRequest<HomeIndexRespBean>(true) {
            @Override
            void onData(HomeIndexRespBean bean) {
                // A response the status handler takes, or one without data, leaves the banner,
                // flash-sale, market, advertisement and tab sections showing their previous
                // content.
                if (!StatusHandler.statusCodeHandler(mContext, bean) && bean.data != null) {
                    showIndex(bean.data);
                }
            }

            @Override
            void onFailed() {
                // Among the counted first-page requests, only this one and queryList show a toast
                // on failure.
                showToast(StringUtils.getNetString());
            }
        }, application.getCity(), application.getLongitude(), application.getLatitude());
    }

    /**
     * 本城市的功能模块
     */
    private void queryClassList() {
        ApiService.queryClassList(new HomeRequest<ClassListRespBean>(true) {
            @Override
            void onData(ClassListRespBean bean) {
                // The module grid is emptied on any unsuccessful answer, unlike the index
                // sections.
                mModules.clear();
                if (bean != null && bean.isSuccessful() && bean.data != null && bean.data.functionArr != null) {
                    mModules.addAll(bean.data.functionArr);
                }
                mModuleAdapter.notifyDataSetChanged();
            }
        }, userId(), zzUserId(), token(), HuiApplication.getInstance().getCity());
    }

    /**
     * 秒杀倒计时和抢购播报
     */
    private void querySecKillToast() {
        ApiService.querySecKillIndexToast(new HomeRequest<SecKillToastRespBean>(true) {
            @Override
            void onData(SecKillToastRespBean bean) {
                // An unsuccessful answer passes null, which clears the broadcast and stops the
                // countdown.
                showSecKillToast(bean != null && bean.isSuccessful() ? bean.data : null);
            }
        });
    }

    /**
     * 抽奖入口
     */
    private void queryLuck() {
        ApiService.getLuckUrl(new HomeRequest<AdvertiseRespBean>(true) {
            @Override
            void onData(AdvertiseRespBean bean) {
                // An unsuccessful answer or a bean without a picture hides the button.
                mLuck = bean != null && bean.isSuccessful() ? bean.data : null;
                if (mLuck != null && !StringHandler.isEmpty(mLuck.pic)) {
                    mLuckIv.setVisibility(View.VISIBLE);
                    GlideManager.imageLoader(mContext, mLuckIv, mLuck.pic);
                } else {
                    mLuckIv.setVisibility(View.GONE);
                }
            }
        }, userId(), zzUserId(), token(), "");
    }

    /**
     * 同城店铺：所在地开通了同城时列出同城店铺，否则列出热门店铺
     */
    private void querySameCity() {
        final HuiApplication application = HuiApplication.getInstance();
        // The first answer chooses which shop list to load: a return_res of 1 selects the
        // same-city list, and any other answer, failure included, selects hot shops.
        com.talvolix.lifes.override.jd.api.ApiService.checkSameCity(new HomeRequest<HuiCityRespBean>(true) {
            @Override
            void onData(HuiCityRespBean bean) {
                if (bean != null && bean.isSuccessful() && bean.data != null && 1 == bean.data.return_res) {
                    // The second counted request is created inside onData, before the outer
                    // request's onCompleted, so mPending never reaches zero between the two.
                    com.talvolix.lifes.override.jd.api.ApiService.querySameCity(
                            new ShopsRequest("同城好店"), application.getLongitude(), application.getLatitude(), "");
                } else {
                    com.talvolix.lifes.override.jd.api.ApiService.requestHotStore(
                            new ShopsRequest("热门店铺"), application.getLongitude(), application.getLatitude());
                }
            }
        }, application.getLongitude(), application.getLatitude());
    }

    /**
     * One answer handler serves both shop lists; only the section title differs.
     */
    private class ShopsRequest extends HomeRequest<HuiCityRespBean> {

        private final String mTitle;

        ShopsRequest(String title) {
            // Counted, so the refresh stays open until the shop list arrives.
            super(true);
            mTitle = title;
        }

        @Override
        void onData(HuiCityRespBean bean) {
            mHotShops.clear();
            if (bean != null && bean.isSuccessful() && bean.data != null && bean.data.host_list != null) {
                mHotShops.addAll(bean.data.host_list);
            }
            mCityTitleTv.setText(mTitle);
            mCityHotLayout.setVisibility(mHotShops.isEmpty() ? View.GONE : View.VISIBLE);
            mHotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 关注的店铺（已登录），未登录时为发现的店铺
     */
    private void queryFollow() {
        // Login is judged by a non-empty token when the request starts, and the section title is
        // chosen from that same value.
        final boolean login = !StringHandler.isEmpty(token());
        HomeRequest<HuiFollowRespBean> request = new HomeRequest<HuiFollowRespBean>(true) {
            @Override
            void onData(HuiFollowRespBean bean) {
                mFollowShops.clear();
                if (bean != null && bean.isSuccessful() && bean.data != null && bean.data.trace_list != null) {
                    mFollowShops.addAll(bean.data.trace_list);
                }
                mFollowTitleTv.setText(login ? "我的关注" : "发现好店");
                mFollowLayout.setVisibility(mFollowShops.isEmpty() ? View.GONE : View.VISIBLE);
                mFollowAdapter.notifyDataSetChanged();
            }
        };
        if (login) {
            // Only the first page of followed or discovered shops is shown.
            com.talvolix.lifes.override.jd.api.ApiService.queryFollow(request, DEFAULT_PAGE);
        } else {
            com.talvolix.lifes.override.jd.api.ApiService.queryFind(request, DEFAULT_PAGE);
        }
    }

    /**
     * 附近优惠的一页
     */
    private void queryList() {
        // The page is captured because mPage may move again before this answer comes back.
        final int page = mPage;
        final HuiApplication application = HuiApplication.getInstance();
        // Only the first page is counted toward the refresh; later pages close through
        // finishLoadMore instead.
        ApiService.indexListData(new HomeRequest<NewHomeListRespBean>(page == DEFAULT_PAGE) {
            @Override
            void onData(NewHomeListRespBean bean) {
                // A response the status handler takes goes down the failure path, with its message
                // or the network text.
                if (StatusHandler.statusCodeHandler(mContext, bean)) {
                    listFailed(page, bean == null ? StringUtils.getNetString() : StringHandler.defVal(bean.msg));
                    return;
                }
                List<SecKillPreListBean> list = bean.data == null ? null : bean.data.list;
                boolean empty = list == null || list.isEmpty();
                // The first page replaces the list and later pages append. A failed first page
                // goes through listFailed and keeps the old items.
                if (page == DEFAULT_PAGE) {
                    mNearList.clear();
                }
                if (!empty) {
                    mNearList.addAll(list);
                }
                mNearAdapter.notifyDataSetChanged();
                // For example, if page 3 comes back empty, mPage returns to 2 and the footer shows
                // no more data.
                if (page > DEFAULT_PAGE) {
                    if (empty) {
                        mPage--;
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // The empty text is shown only when nothing at all is listed after this page.
                showEmpty(mNearList.isEmpty() ? EMPTY_TEXT : null);
            }

            @Override
            void onFailed() {
                showToast(StringUtils.getNetString());
                listFailed(page, StringUtils.getNetString());
            }
        }, userId(), zzUserId(), token(), application.getLongitude(), application.getLatitude(), page);
    }

    private void listFailed(int page, String message) {
        // A failed later page rolls mPage back and closes the footer. A failed first page shows
        // its message only when no items are left on screen.
        if (page > DEFAULT_PAGE) {
            mPage--;
            mRefreshLayout.finishLoadMore();
        } else if (mNearList.isEmpty()) {
            showEmpty(StringHandler.isEmpty(message) ? StringUtils.getNetString() : message);
        }
    }

    /**
     * 关注或取消关注同城店铺
     */
    private void concern(final HuiShopBean shop) {
        if (StringHandler.isEmpty(token())) {
            showToast("请先登录");
            return;
        }
        // An is_concern of 1 means the shop is already followed, so the tap unfollows; any other
        // value follows, for example 0 sends "1".
        final boolean follow = 1 != shop.is_concern;
        // Not counted, so a follow tap never holds the refresh header open.
        com.talvolix.lifes.override.jd.api.ApiService.confirmConcern4City(new HomeRequest<ConcernRespBean>(false) {
            @Override
            void onData(ConcernRespBean bean) {
                if (!StatusHandler.statusCodeHandler(mContext, bean)) {
                    // The local flag flips only after the server accepts the change; the hot list
                    // is then redrawn.
                    shop.is_concern = follow ? 1 : 0;
                    showToast(StringHandler.isEmpty(bean.msg) ? (follow ? "关注成功" : "已取消关注") : bean.msg);
                    mHotAdapter.notifyDataSetChanged();
                }
            }

            @Override
            void onFailed() {
                showToast(StringUtils.getNetString());
            }
        }, shop.shop_id, follow ? "1" : "0");
    }

    // ---------------------------------------------------------------- showing

    /**
     * The message in place of the nearby list (null for none), shown while its tab is.
     */
    private void showEmpty(String text) {
        // The text is kept so that showTab can show it again when the user returns to tab 0.
        mEmptyText = text;
        if (mEmptyTv == null) {
            return;
        }
        // The message appears only on the nearby tab and only when it is non-empty.
        boolean show = mTab == 0 && !StringHandler.isEmpty(text);
        mEmptyTv.setText(show ? text : "");
        mEmptyTv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showIndex(HomeIndexDataBean data) {
        mBanners.clear();
        if (data.bannerArr != null) {
            mBanners.addAll(data.bannerArr);
        }
        mBannerAdapter.notifyDataSetChanged();
        mBannerLayout.setVisibility(mBanners.isEmpty() ? View.GONE : View.VISIBLE);
        // Jumps back to the first banner without animation; the index label is set directly
        // because the jump may not raise onPageSelected.
        mBannerPager.setCurrentItem(0, false);
        showBannerIndex(0);
        // The old loop is removed first; auto-rolling starts only with two or more banners.
        mHandler.removeCallbacks(mBannerRoller);
        if (mBanners.size() > 1) {
            mHandler.postDelayed(mBannerRoller, BANNER_DELAY);
        }

        mAdvertises.clear();
        if (data.advertiseArr != null) {
            mAdvertises.addAll(data.advertiseArr);
        }
        mAdvertiseAdapter.notifyDataSetChanged();

        mSecKills.clear();
        if (data.secPreArr != null && data.secPreArr.sec_info != null) {
            mSecKills.addAll(data.secPreArr.sec_info);
        }
        // With no secPreArr the title and description are blank, and the section is hidden below.
        mSecTitleTv.setText(data.secPreArr == null ? "" : StringHandler.defVal(data.secPreArr.title));
        mSecDescTv.setText(data.secPreArr == null ? "" : StringHandler.defVal(data.secPreArr.title_desc));
        // Hidden when it has no items, even if titles arrived.
        mSecKillLayout.setVisibility(mSecKills.isEmpty() ? View.GONE : View.VISIBLE);
        mSecKillAdapter.notifyDataSetChanged();

        // When mMarket is null the title texts keep their previous values, but the section hides
        // because no goods remain.
        mMarket = data.supermarketArr;
        mMarketGoods.clear();
        if (mMarket != null && mMarket.goods_info != null) {
            mMarketGoods.addAll(mMarket.goods_info);
        }
        if (mMarket != null) {
            mMarketTitleTv.setText(StringHandler.defVal(mMarket.title));
            // new_people 为 1 时不再显示新人说明
            mMarketDescTv.setText(StringHandler.defVal("1".equals(mMarket.new_people) ? mMarket.discounts_all : mMarket.discounts_past));
        }
        mMarketLayout.setVisibility(mMarketGoods.isEmpty() ? View.GONE : View.VISIBLE);
        mMarketAdapter.notifyDataSetChanged();

        // Tabs are rebuilt on every index answer, keeping the current tab when it still exists.
        buildTabs(data.goodsArr == null ? null : data.goodsArr.special_class_info);
    }

    private void showBannerIndex(int position) {
        // For example, position 0 of 3 banners shows 1/3.
        mBannerIndexTv.setText(mBanners.isEmpty() ? "" : StringHandler.format("%d/%d", position + 1, mBanners.size()));
    }

    private void showNavigation(List<NavigationArrBean> list) {
        // The bar is rebuilt from scratch on each answer.
        mNavigationLayout.removeAllViews();
        if (list != null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (final NavigationArrBean item : list) {
                View view = inflater.inflate(R.layout.item_home_navigation, mNavigationLayout, false);
                ((TextView) view.findViewById(R.id.tv_name)).setText(item.name);
                ((TextView) view.findViewById(R.id.tv_explain)).setText(StringHandler.defVal(item.explain));
                GlideManager.imageLoader(mContext, (ImageView) view.findViewById(R.id.iv_pic), item.pic);
                view.setOnClickListener(v -> DispatchPage.dispatchPage(mContext, item, FROM));
                mNavigationLayout.addView(view);
            }
        }
        // Hidden when the answer had no navigation items.
        mNavigationLayout.setVisibility(mNavigationLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void showSecKillToast(SecKillToastBean bean) {
        mSecToasts.clear();
        if (bean != null && bean.data != null) {
            mSecToasts.addAll(bean.data);
        }
        mToastIndex = 0;
        // Stops the previous rotation before the new list is shown.
        mHandler.removeCallbacks(mToastRoller);
        mSecToastTv.setVisibility(mSecToasts.isEmpty() ? View.GONE : View.VISIBLE);
        if (!mSecToasts.isEmpty()) {
            mSecToastTv.setText(mSecToasts.get(0));
            mHandler.postDelayed(mToastRoller, TOAST_DELAY);
        }
        // The old countdown is cancelled so that two timers never write the same text.
        if (mSecTimer != null) {
            mSecTimer.cancel();
            mSecTimer = null;
        }
        // A zero or negative number of seconds clears the time text and starts no timer.
        if (bean != null && bean.second > 0) {
            mSecTimeTv.setText(secondText(bean.second));
            // Ticks once a second over second*1000 ms; the 1000L keeps the multiplication in long
            // arithmetic.
            mSecTimer = new CountDownTimer(bean.second * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, rounded down; for example 5400500 ms gives 5400 and 距结束
                    // 01:30:00.
                    mSecTimeTv.setText(secondText((int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    mSecTimeTv.setText("已结束");
                }
            }.start();
        } else {
            mSecTimeTv.setText("");
        }
    }

    /**
     * 剩余秒数为"距结束 时:分:秒"
     */
    static String secondText(int second) {
        // For example, 3725 gives 1 h, 2 min, 5 s, that is 距结束 01:02:05. Hours are not capped, so
        // 90000 gives 25:00:00.
        return String.format(Locale.CHINA, "距结束 %02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    private void showNotice() {
        if (mNotices.isEmpty()) {
            return;
        }
        // The modulo keeps the index inside the list even if a newer answer shortened it.
        NotifyBean notice = mNotices.get(mNoticeIndex % mNotices.size());
        TipsHelper.showPopupWindow(mContext, notice.title, StringHandler.defVal(notice.desc), "知道了", null);
    }

    private final Runnable mNoticeRoller = new Runnable() {
        @Override
        public void run() {
            // The loop stops by not reposting when the view is gone or only one notice is left;
            // the next notice answer starts it again.
            if (isAlive() && mNotices.size() > 1) {
                mNoticeIndex = (mNoticeIndex + 1) % mNotices.size();
                mNoticeTv.setText(mNotices.get(mNoticeIndex).title);
                mHandler.postDelayed(this, TOAST_DELAY);
            }
        }
    };

    private final Runnable mToastRoller = new Runnable() {
        @Override
        public void run() {
            if (isAlive() && mSecToasts.size() > 1) {
                mToastIndex = (mToastIndex + 1) % mSecToasts.size();
                mSecToastTv.setText(mSecToasts.get(mToastIndex));
                mHandler.postDelayed(this, TOAST_DELAY);
            }
        }
    };

    private final Runnable mBannerRoller = new Runnable() {
        @Override
        public void run() {
            if (isAlive() && mBanners.size() > 1) {
                // Wraps back to the first page; for example, with 3 banners page 2 turns to page
                // 0.
                mBannerPager.setCurrentItem((mBannerPager.getCurrentItem() + 1) % mBanners.size());
                mHandler.postDelayed(this, BANNER_DELAY);
            }
        }
    };

    // ---------------------------------------------------------------- goods tabs

    /**
     * 页签：附近优惠，再是各商品分类（每个一页 HomeProFragment）
     */
    private void buildTabs(List<CategoryBean> categories) {
        // The tab shown before the rebuild is selected again if it still exists.
        int selected = mTab;
        mCategories.clear();
        if (categories != null) {
            mCategories.addAll(categories);
        }
        // A new adapter on each rebuild makes the pager recreate its category pages from
        // mCategories.
        mGoodsPager.setAdapter(new GoodsAdapter(this));
        mGoodsTab.removeAllTabs();
        // Tabs are added unselected so that building them fires no selection; the wanted tab is
        // selected after the loop.
        mGoodsTab.addTab(mGoodsTab.newTab().setText("附近优惠"), false);
        for (CategoryBean category : mCategories) {
            mGoodsTab.addTab(mGoodsTab.newTab().setText(category.className), false);
        }
        // For example, if tab 4 was selected and only 2 categories arrive, there are 3 tabs and
        // the nearby tab is selected.
        if (selected >= mGoodsTab.getTabCount()) {
            selected = 0;
        }
        TabLayout.Tab tab = mGoodsTab.getTabAt(selected);
        if (tab != null) {
            // Selecting triggers showTab through the listener.
            tab.select();
        }
        // showTab is also called directly, so mTab and the panes are set even when the select
        // reaches no listener.
        showTab(selected);
    }

    private void showTab(int position) {
        mTab = position;
        boolean near = position == 0;
        mHomeListRv.setVisibility(near ? View.VISIBLE : View.GONE);
        mGoodsPager.setVisibility(near ? View.GONE : View.VISIBLE);
        // Shows or hides the stored empty text according to the new tab.
        showEmpty(mEmptyText);
        if (!near) {
            // Pager page = tab - 1, because tab 0 is the nearby list and has no page.
            mGoodsPager.setCurrentItem(position - 1, false);
        }
    }

    /**
     * The goods page on show, or null on the first tab.
     */
    @Nullable
    public HomeProFragment currentGoods() {
        if (mTab == 0 || !isAdded()) {
            return null;
        }
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            Bundle args = fragment.getArguments();
            // The pager's fragments are identified by the pos argument set in getItem.
            if (fragment instanceof HomeProFragment && args != null && args.getInt("pos", -1) == mTab - 1) {
                return (HomeProFragment) fragment;
            }
        }
        return null;
    }

    private void goodsLoaded(int position, boolean loadFinish) {
        // A finish signal from a page other than the one on show is ignored.
        if (!isAlive() || mTab != position + 1) {
            return;
        }
        // The footer is closed only while a load-more is running, so a page's own first load
        // leaves it alone.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            if (loadFinish) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    private class GoodsAdapter extends FragmentStatePagerAdapter {

        GoodsAdapter(Fragment host) {
            // With this behavior only the page on show reaches the resumed state.
            super(host.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(final int position) {
            HomeProFragment fragment = new HomeProFragment(mGoodsPager);
            Bundle bundle = new Bundle();
            bundle.putInt("pos", position);
            // The category id tells the page which goods to load.
            bundle.putString("id", mCategories.get(position).id);
            fragment.setArguments(bundle);
            // The position is captured so that goodsLoaded can check the signal against the
            // current tab.
            fragment.setOnLoadFinishListener(loadFinish -> goodsLoaded(position, loadFinish));
            return fragment;
        }

        @Override
        public int getCount() {
            // Pages equal categories, and the tab row has one more tab for the nearby list.
            return mCategories.size();
        }
    }

    // ---------------------------------------------------------------- routing

    private void dispatch(List<? extends ParameterBean> list, int position) {
        // Positions outside the list are ignored.
        if (position >= 0 && position < list.size()) {
            DispatchPage.dispatchPage(mContext, list.get(position), FROM);
        }
    }

    private void openSecKill(List<SecKillPreListBean> list, int position) {
        if (position >= 0 && position < list.size()) {
            SecKillPreListBean item = list.get(position);
            // Opens the preferential detail screen by the item's seckill_id and title.
            PreferentialDetailActivity.startActivity(item.seckill_id, item.title);
        }
    }

    /**
     * 在网页中打开
     */
    private void openWeb(String url) {
        // An empty address opens nothing.
        if (StringHandler.isEmpty(url)) {
            return;
        }
        ParameterBean bean = new ParameterBean();
        // The web page opens through DispatchPage as a named page with the address in its params,
        // the same route used for server-sent jumps.
        bean.page = "WebLoadSuperMarketActivity";
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        bean.params = params;
        DispatchPage.dispatchPage(mContext, bean, FROM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed choice, made while the view still exists, triggers the reload.
        if (REQUEST_CITY == requestCode && Activity.RESULT_OK == resultCode && isAlive()) {
            // 换了城市：按新城市重新加载
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Removes all three rollers in one call; otherwise they could run again after the view is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mSecTimer != null) {
            mSecTimer.cancel();
            mSecTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * 轮播：每页一张图（ImageLoader 做图），点按按其数据跳转
     */
    private class BannerAdapter extends PagerAdapter {

        /**
         * A single loader builds and fills the image view of every banner page.
         */
        private final ImageLoader mLoader = new ImageLoader();

        @Override
        public int getCount() {
            return mBanners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its image view, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final BannerArrBean bean = mBanners.get(position);
            ImageView imageView = mLoader.createImageView(mContext);
            mLoader.displayImage(mContext, bean.pic, imageView);
            imageView.setOnClickListener(v -> DispatchPage.dispatchPage(mContext, bean, FROM));
            // Each page's image view fills the pager.
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged,
            // so new banners replace the old ones.
            return POSITION_NONE;
        }
    }
}
