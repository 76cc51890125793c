/*
 * Shows one shop: its name and ratings, a follow button, a strip of class tabs, a paged goods list
 * and a drop-down of all classes. What the list shows depends on mClassId and mSearch together: a
 * null class means a search for mSearch, "" the shop home, and any other value one class.
 * queryGoods picks the API call from these, and GoodsObserver applies each page by the same pair.
 * The home reply sets mColumnId and builds the tabs, and mColumnId then goes with later goods,
 * class and detail requests. Tabs, search and load-more all page through mPage, which reload
 * resets to 1.
 */
package com.talvolix.lifes.override.jd.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.StoreInfoBean;
import com.talvolix.lifes.override.base.callbacks.OnItemListener;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.origin.ClassInfoBean;
import com.talvolix.lifes.override.jd.api.origin.GoodsInfoBean;
import com.talvolix.lifes.override.jd.api.origin.StoreCategoryBean;
import com.talvolix.lifes.override.jd.api.origin.StoreCategoryTwoBean;
import com.talvolix.lifes.override.jd.api.resp.ConcernRespBean;
import com.talvolix.lifes.override.jd.api.resp.StoreCategoryRespBean;
import com.talvolix.lifes.override.jd.api.resp.StoreInfoRespBean;
import com.talvolix.lifes.override.jd.api.resp.StoreNRespBean;
import com.talvolix.lifes.override.jd.api.resp.StoreRespBean;
import com.talvolix.lifes.override.jd.api.resp.StoreSearchRespBean;
import com.talvolix.lifes.override.ui.activity.shop.HLProDetailActivity;
import com.talvolix.lifes.override.ui.activity.shop.StoreCategoryThreeActivity;
import com.talvolix.lifes.override.ui.adapter.StoreAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 店铺 of extra "shopId": its brief (queryStoreInfo) with a follow button (confirmConcern), its home
 * (queryStoreIndex: the column, the class tabs and the first goods), one class's goods
 * (queryStoreClass), a search in the shop (searchGoods) and all its classes (queryAllClass), whose
 * third level lists in StoreCategoryThreeActivity. Goods show through StoreAdapter and open in
 * HLProDetailActivity.
 */
public class JDStoreActivity extends JDBaseActivity {

    /**
     * Tab list, headed by a made-up "首页" tab whose class_id is "", added from the home reply.
     */
    private final List<ClassInfoBean> mClasses = new ArrayList<>();
    private final List<GoodsInfoBean> mGoods = new ArrayList<>();
    private final List<StoreCategoryTwoBean> mAllClasses = new ArrayList<>();
    private BaseQuickAdapter<ClassInfoBean, BaseViewHolder> mClassAdapter;
    private StoreAdapter mGoodsAdapter;
    private BaseQuickAdapter<StoreCategoryTwoBean, BaseViewHolder> mAllAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvAll;
    private String mShopId;
    /**
     * Column id taken from the home reply. It is "" until then and is sent with every later goods,
     * class-list and detail request.
     */
    private String mColumnId = "";
    /**
     * The class tab chosen ("" the shop's home) or, while searching, null.
     */
    private String mClassId = "";
    /**
     * The word being searched; "" while the home or a class is shown.
     */
    private String mSearch = "";
    /**
     * The next page to ask for. It moves on only when a page brings goods.
     */
    private int mPage = 1;
    /**
     * The follow state as last accepted by the server; it changes only in a successful follow
     * reply.
     */
    private boolean mConcern;

    @Override
    public int getContentViewId() {
        return R.layout.activity_jd_store;
    }

    @Override
    public void init() {
        mShopId = getIntentData("shopId", "");
        initTitle("店铺");
        initTitleRight("全部分类", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title button toggles the drop-down. A tap hides it when shown; otherwise it
                // fetches the classes, and the list is shown only when they arrive.
                if (mRvAll.getVisibility() == View.VISIBLE) {
                    mRvAll.setVisibility(View.GONE);
                } else {
                    queryAllClass();
                }
            }
        });
        findViewById(R.id.tv_jd_store_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follow();
            }
        });
        findViewById(R.id.tv_jd_store_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String word = ((EditText) findViewById(R.id.et_jd_store_search)).getText().toString().trim();
                if (word.isEmpty()) {
                    showToast("请输入要搜索的商品");
                    return;
                }
                // Search mode is marked by a null class. Refreshing the tabs removes the
                // highlight, since no tab with a non-null id equals null.
                mSearch = word;
                mClassId = null;
                mClassAdapter.notifyDataSetChanged();
                reload();
            }
        });

        RecyclerView rvClass = findViewById(R.id.rv_jd_store_class);
        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mClassAdapter = new BaseQuickAdapter<ClassInfoBean, BaseViewHolder>(R.layout.item_jd_store_class, mClasses) {
            @Override
            protected void convert(BaseViewHolder helper, ClassInfoBean item) {
                helper.setText(R.id.tv_name, item.class_name);
                // The tab whose class_id equals mClassId is drawn red. TextUtils.equals also
                // counts two nulls as equal.
                helper.setTextColor(R.id.tv_name, Color.parseColor(TextUtils.equals(item.class_id, mClassId) ? "#E4393C" : "#444444"));
            }
        };
        rvClass.setAdapter(mClassAdapter);
        mClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a tab leaves search mode: mSearch goes back to "" and the list restarts
                // at page 1.
                mClassId = StringHandler.defVal(mClasses.get(position).class_id);
                mSearch = "";
                mClassAdapter.notifyDataSetChanged();
                reload();
            }
        });

        RecyclerView rvGoods = findViewById(R.id.rv_jd_store_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        mGoodsAdapter = new StoreAdapter(this, mGoods);
        rvGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemListener(new OnItemListener.SimpleOnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                GoodsInfoBean goods = mGoods.get(position);
                Intent intent = new Intent(mContext, HLProDetailActivity.class);
                // Uses the goods' own shop id when it has one, else this shop's.
                intent.putExtra("shopId", StringHandler.isEmpty(goods.shop_id) ? mShopId : goods.shop_id);
                intent.putExtra("proId", goods.goods_id);
                intent.putExtra("channelId", mColumnId);
                startActivity(intent);
            }
        });
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryGoods();
            }
        });
        // initAllClasses sets mRvAll, which the title button reads on tap. The first goods load
        // runs with class "", which means the shop home.
        initAllClasses();
        queryInfo();
        queryGoods();
    }

    private void initAllClasses() {
        mRvAll = findViewById(R.id.rv_jd_store_all_class);
        mRvAll.setLayoutManager(new LinearLayoutManager(this));
        mAllAdapter = new BaseQuickAdapter<StoreCategoryTwoBean, BaseViewHolder>(R.layout.item_jd_class_two, mAllClasses) {
            @Override
            protected void convert(BaseViewHolder helper, StoreCategoryTwoBean item) {
                helper.setText(R.id.item_class_two_title, item.class_name);
                // Each bind gives the row's inner list a new grid of three and a new adapter,
                // because a recycled row still holds the previous item's grid.
                RecyclerView rvThree = helper.getView(R.id.item_class_thr_recyclerview);
                rvThree.setLayoutManager(new GridLayoutManager(mContext, 3));
                rvThree.setNestedScrollingEnabled(false);
                // A missing third level shows an empty grid. The list is final, so the click
                // listener reads the same list this row was bound with.
                final List<StoreCategoryBean> three = item.three_info == null ? new ArrayList<StoreCategoryBean>() : item.three_info;
                BaseQuickAdapter<StoreCategoryBean, BaseViewHolder> threeAdapter =
                        new BaseQuickAdapter<StoreCategoryBean, BaseViewHolder>(R.layout.item_jd_class_thr, three) {
                            @Override
                            protected void convert(BaseViewHolder helper, StoreCategoryBean item) {
                                helper.setText(R.id.type_thr_title, item.class_name);
                                helper.setGone(R.id.type_thr_icon, false);
                            }
                        };
                rvThree.setAdapter(threeAdapter);
                threeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        StoreCategoryBean chosen = three.get(position);
                        Intent intent = new Intent(mContext, StoreCategoryThreeActivity.class);
                        intent.putExtra("shopId", mShopId);
                        intent.putExtra("channelId", mColumnId);
                        intent.putExtra("classId", chosen.class_id);
                        intent.putExtra("title", chosen.class_name);
                        startActivity(intent);
                    }
                });
            }
        };
        mRvAll.setAdapter(mAllAdapter);
    }

    private void reload() {
        // The old goods stay on screen until the page-1 reply clears them.
        mPage = 1;
        queryGoods();
    }

    private void queryInfo() {
        ApiService.queryStoreInfo(new Observer<StoreInfoRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
            }

            @Override
            public void onNext(StoreInfoRespBean respBean) {
                // Title and texts change only on an accepted reply with data; otherwise the title
                // stays "店铺".
                if (StatusHandler.statusCodeHandler(mContext, respBean) || respBean.data == null) {
                    return;
                }
                StoreInfoBean store = respBean.data;
                initTitle(StringHandler.defVal(store.store_name));
                ((TextView) findViewById(R.id.tv_jd_store_name)).setText(store.store_name);
                List<String> desc = new ArrayList<>();
                // Joins the non-empty parts of the three fields with two spaces. For example, with
                // shop_coment empty and the others "A" and "C", the text is "A  C".
                for (String part : new String[]{store.goods_coment, store.shop_coment, store.new_work_time}) {
                    if (!StringHandler.isEmpty(part)) {
                        desc.add(part);
                    }
                }
                ((TextView) findViewById(R.id.tv_jd_store_desc)).setText(TextUtils.join("  ", desc));
            }
        }, mShopId);
    }

    private void follow() {
        // The wanted state is computed before the call ("1" to follow, "0" to stop) and applied
        // only when the server accepts it.
        final boolean concern = !mConcern;
        ApiService.confirmConcern(new Observer<ConcernRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                showToast("操作失败，请稍后重试");
            }

            @Override
            public void onNext(ConcernRespBean respBean) {
                if (!StatusHandler.statusCodeHandler(mContext, respBean)) {
                    mConcern = concern;
                    ((TextView) findViewById(R.id.tv_jd_store_follow)).setText(concern ? "已关注" : "+ 关注");
                    showToast(concern ? "关注成功" : "已取消关注");
                }
            }
        }, mShopId, concern ? "1" : "0");
    }

    /**
     * A page of the goods now asked for: the shop's home, a class or a search.
     */
    private void queryGoods() {
        // Page, class and word are copied at send time for the observer's staleness check.
        final int page = mPage;
        final String classId = mClassId;
        final String search = mSearch;
        // Null is checked first, since calling isEmpty on a null class would throw. A search sends
        // the word, the home sends "", and a class sends its id.
        if (classId == null) {
            ApiService.searchGoods(new GoodsObserver<StoreSearchRespBean>(page, classId, search) {
                @Override
                List<GoodsInfoBean> goods(StoreSearchRespBean respBean) {
                    return respBean.data;
                }
            }, mShopId, mColumnId, search, page);
        } else if (classId.isEmpty()) {
            ApiService.queryStoreIndex(new GoodsObserver<StoreRespBean>(page, classId, search) {
                @Override
                List<GoodsInfoBean> goods(StoreRespBean respBean) {
                    if (respBean.data == null) {
                        return null;
                    }
                    // The first column's id is kept and used by later requests.
                    if (respBean.data.column_info != null && !respBean.data.column_info.isEmpty()) {
                        mColumnId = StringHandler.defVal(respBean.data.column_info.get(0).column_id);
                    }
                    // Tabs are built only once, with the home tab's id "". Tapping it sends
                    // queryGoods back down the home branch.
                    if (mClasses.isEmpty() && respBean.data.class_info != null) {
                        ClassInfoBean home = new ClassInfoBean();
                        home.class_id = "";
                        home.class_name = "首页";
                        mClasses.add(home);
                        mClasses.addAll(respBean.data.class_info);
                        mClassAdapter.notifyDataSetChanged();
                    }
                    return respBean.data.goodsInfos;
                }
            }, mShopId, mColumnId, "", page);
        } else {
            ApiService.queryStoreClass(new GoodsObserver<StoreNRespBean>(page, classId, search) {
                @Override
                List<GoodsInfoBean> goods(StoreNRespBean respBean) {
                    return respBean.data == null ? null : respBean.data.goodsInfos;
                }
            }, mShopId, mColumnId, classId, page);
        }
    }

    /**
     * Puts a page of goods in the list, unless another class or search was chosen meanwhile.
     */
    private abstract class GoodsObserver<T extends BaseRespBean> implements Observer<T> {
        /**
         * What this request asked for, compared with the current state when the reply lands.
         */
        private final int mPageAsked;
        private final String mClassAsked, mSearchAsked;

        GoodsObserver(int page, String classId, String search) {
            mPageAsked = page;
            mClassAsked = classId;
            mSearchAsked = search;
        }

        abstract List<GoodsInfoBean> goods(T respBean);

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Log.e(e.toString());
            mRefreshLayout.finishLoadMore();
            showToast("商品加载失败，请稍后重试");
            showEmpty();
        }

        @Override
        public void onNext(T respBean) {
            // Drops a reply for a view no longer shown. For example, a search for "tea" is sent
            // and then tab "12" is tapped; the search reply has class null against "12", so it is
            // ignored. Both fields are compared because two searches differ only in the word.
            // goods(), which for the home also sets mColumnId and the tabs, runs only after this
            // check and the status check.
            if (!TextUtils.equals(mClassAsked, mClassId) || !TextUtils.equals(mSearchAsked, mSearch)) {
                return;
            }
            if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                mRefreshLayout.finishLoadMore();
                showEmpty();
                return;
            }
            List<GoodsInfoBean> goods = goods(respBean);
            // Page 1 replaces the list and later pages append.
            if (mPageAsked == 1) {
                mGoods.clear();
            }
            if (goods != null) {
                mGoods.addAll(goods);
            }
            mGoodsAdapter.notifyDataSetChanged();
            // Here the end is an empty or missing page, not a short one. For example, page 3 with
            // no goods stops loading and leaves mPage at 3.
            if (goods == null || goods.isEmpty()) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
                mPage = mPageAsked + 1;
            }
            showEmpty();
        }
    }

    private void showEmpty() {
        ((TextView) findViewById(R.id.tv_jd_empty)).setText(StringHandler.isEmpty(mSearch) ? "暂无商品" : "没有找到相关商品");
        findViewById(R.id.tv_jd_empty).setVisibility(mGoods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void queryAllClass() {
        ApiService.queryAllClass(new Observer<StoreCategoryRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                showToast("分类加载失败，请稍后重试");
            }

            @Override
            public void onNext(StoreCategoryRespBean respBean) {
                // On a refused reply the drop-down keeps its old content and stays as it was,
                // shown or hidden.
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                mAllClasses.clear();
                if (respBean.data != null && respBean.data.class_info != null) {
                    mAllClasses.addAll(respBean.data.class_info);
                }
                mAllAdapter.notifyDataSetChanged();
                // The drop-down is shown only once its data is in, so the next title-button tap
                // hides it.
                mRvAll.setVisibility(View.VISIBLE);
            }
        }, mShopId, mColumnId, "");
    }
}
