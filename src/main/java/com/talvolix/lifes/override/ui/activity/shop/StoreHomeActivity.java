/*
 * Shows one shop's home screen: a header filled once by its own request, and four panes under a
 * bottom bar, of which only one is visible at a time. init wires the click targets, the three
 * lists and the bar, then asks for the header and shows the first pane. showPage switches
 * visibility and, guarded by mLoaded, starts each pane's load only the first time that pane is
 * shown. Every request answers through an Answer, which passes a response on only while the screen
 * is not finishing and the status handler has not taken it. The header bean mHead and the info
 * bean mInfo are kept so that a later 关注 tap or phone tap can use them.
 */
package com.talvolix.lifes.override.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.origin.StoreBranchSonBean;
import com.talvolix.lifes.override.api.beans.origin.StoreGoodsBean;
import com.talvolix.lifes.override.api.beans.origin.StoreHomeBannerBean;
import com.talvolix.lifes.override.api.beans.origin.StoreHomeBean;
import com.talvolix.lifes.override.api.beans.origin.StoreHomeEnterBean;
import com.talvolix.lifes.override.api.beans.origin.StoreInfoBean;
import com.talvolix.lifes.override.api.beans.origin.StoreMoreBean;
import com.talvolix.lifes.override.api.beans.resp.BusinessDetailRespBean;
import com.talvolix.lifes.override.api.beans.resp.StoreBranchRespBean;
import com.talvolix.lifes.override.api.beans.resp.StoreHomeRespBean;
import com.talvolix.lifes.override.api.beans.resp.StoreInfoRespBean;
import com.talvolix.lifes.override.api.beans.resp.UserFavoritesSaveRespBean;
import com.talvolix.lifes.override.base.callbacks.OnItemListener;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.DispatchPage;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.ui.activity.PreferentialDetailActivity;
import com.talvolix.lifes.override.ui.adapter.StoreHomeBranchSonAdapter;
import com.talvolix.lifes.override.ui.adapter.StoreHomeEnterAdapter;
import com.talvolix.lifes.override.ui.adapter.StoreHomeProAdapter;
import com.talvolix.lifes.override.ui.adapter.StoreMoreAdapter;
import com.talvolix.lifes.override.ui.fragment.VipStoreProFragment;
import com.talvolix.lifes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 商家主页 of the shop in the "storeId" extra (its business_userid). The head (logo, name,
 * followers, slogan, 关注) comes from shopHomeInfo; the bar at the bottom switches four pages:
 * 首页 (banner, business scopes opening the page each names, hot goods: shopHomeIndex), 抢购
 * ({@link VipStoreProFragment}), 分店 (queryShopBranch near the last fix) and 商家 (queryShopInfo:
 * address, phone, hours, notice, pictures). Each page loads the first time it is shown.
 */
public class StoreHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page indices used by showPage. They index mPageViews, mLoaded and the bar's mPages, and all
     * three are built in this same order. showPage's switch reaches PAGE_INFO through its default
     * branch.
     */
    private static final int PAGE_HOME = 0, PAGE_PRO = 1, PAGE_BRANCH = 2, PAGE_INFO = 3;

    /**
     * Backing lists of the adapters built in init. The adapters hold these same instances, so each
     * answer clears and refills a list and then notifies its adapter; assigning a new list would
     * leave the adapter showing the old one.
     */
    private final List<StoreHomeEnterBean> mEnters = new ArrayList<>();
    private final List<StoreGoodsBean> mHotGoods = new ArrayList<>();
    private final List<StoreBranchSonBean> mBranches = new ArrayList<>();
    private final List<StoreMoreBean> mPages = new ArrayList<>();
    /**
     * Image addresses of the picture banners, in server order. Only the first is drawn, and a tap
     * previews all of them starting from index 0.
     */
    private final ArrayList<String> mBanners = new ArrayList<>();
    private final ArrayList<String> mStorePics = new ArrayList<>();
    /**
     * One flag per page, set before that page's request starts. A failed load is therefore not
     * retried when the page is shown again.
     */
    private final boolean[] mLoaded = new boolean[4];
    /**
     * Panes in page order: the home pane, the container that receives the 抢购 fragment, the branch
     * list itself, and the info pane.
     */
    private View[] mPageViews;

    private StoreHomeEnterAdapter mEnterAdapter;
    private StoreHomeProAdapter mHotAdapter;
    private StoreHomeBranchSonAdapter mBranchAdapter;
    private String mStoreId;
    /**
     * Null until shopHomeInfo answers with data. follow() does nothing while it is null, and
     * showFollow shows the not-followed state.
     */
    private StoreHomeBean mHead;
    /**
     * Null until queryInfo answers with data; the phone tap needs it for the number.
     */
    private StoreInfoBean mInfo;

    /**
     * Opens the home of the shop storeId.
     */
    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, StoreHomeActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_store_home;
    }

    @Override
    public void init() {
        // Without the extra the id is the empty default, and every request below is sent with it.
        mStoreId = getIntentData("storeId", "");
        // The returned views are used without a null check, so each of these ids must exist in
        // activity_store_home.
        int[] clickable = {R.id.tab_image_back, R.id.tv_follow, R.id.iv_banner, R.id.tv_info_tel, R.id.tv_info_pics};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        // The order must match the PAGE_ constants, because showPage makes index page visible and
        // hides the rest.
        mPageViews = new View[]{findViewById(R.id.pane_home), findViewById(R.id.fl_container),
                findViewById(R.id.rv_branch), findViewById(R.id.pane_info)};

        RecyclerView enters = findViewById(R.id.rv_enter);
        // Business scopes are laid out four to a row.
        enters.setLayoutManager(new GridLayoutManager(this, 4));
        enters.setAdapter(mEnterAdapter = new StoreHomeEnterAdapter(R.layout.item_store_enter, mEnters));
        mEnterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes to whatever page the clicked scope bean names; this screen does not
                // decide the target itself.
                DispatchPage.dispatchPage(mContext, mEnters.get(position), getClass().getSimpleName());
            }
        });
        RecyclerView hot = findViewById(R.id.rv_hot);
        hot.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the hot list scrolls together with the home pane around it
        // instead of on its own.
        hot.setNestedScrollingEnabled(false);
        hot.setAdapter(mHotAdapter = new StoreHomeProAdapter(R.layout.item_vip_store_pro, mHotGoods));
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreGoodsBean goods = mHotGoods.get(position);
                // The goods id and title are enough to open the preferential detail screen.
                PreferentialDetailActivity.startActivity(goods.id, goods.title);
            }
        });
        RecyclerView branches = findViewById(R.id.rv_branch);
        branches.setLayoutManager(new LinearLayoutManager(this));
        branches.setAdapter(mBranchAdapter = new StoreHomeBranchSonAdapter(R.layout.item_store_branch, mBranches));

        // Bar entries in page order. The clicked position is passed straight to showPage as the
        // page index.
        mPages.add(new StoreMoreBean("首页", R.mipmap.tab_one_old));
        mPages.add(new StoreMoreBean("抢购", R.mipmap.tab_two_old));
        mPages.add(new StoreMoreBean("分店", R.mipmap.tab_thr_old));
        mPages.add(new StoreMoreBean("商家", R.mipmap.tab_fou_old));
        RecyclerView bar = findViewById(R.id.rv_more);
        bar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        StoreMoreAdapter barAdapter = new StoreMoreAdapter(this, mPages);
        barAdapter.setOnItemListener(new OnItemListener.SimpleOnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                showPage(position);
            }
        });
        bar.setAdapter(barAdapter);

        // The header request does not depend on which page is shown, so it runs once here.
        queryHead();
        // The home page is shown and loaded first; the other pages wait until their bar entry is
        // tapped.
        showPage(PAGE_HOME);
    }

    /**
     * Shows one page and loads it the first time.
     */
    private void showPage(int page) {
        // Exactly one pane stays visible; the rest are set to GONE.
        for (int i = 0; i < mPageViews.length; i++) {
            mPageViews[i].setVisibility(i == page ? View.VISIBLE : View.GONE);
        }
        if (mLoaded[page]) {
            return;
        }
        // Marked before the load starts, so the flag means "started" rather than "succeeded", and
        // a second tap sends no second request.
        mLoaded[page] = true;
        switch (page) {
            case PAGE_HOME:
                queryIndex();
                break;
            case PAGE_PRO:
                // The fragment receives the shop id through its arguments and is put into
                // fl_container only once, the first time this page is shown.
                VipStoreProFragment fragment = new VipStoreProFragment();
                Bundle args = new Bundle();
                args.putString("storeId", mStoreId);
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
                break;
            case PAGE_BRANCH:
                queryBranches();
                break;
            // The only page index left is PAGE_INFO, which fills the info pane.
            default:
                queryInfo();
                break;
        }
    }

    /**
     * Observer that drops the answers the status handler takes and reports failed requests.
     */
    private abstract class Answer<T extends BaseRespBean> implements Observer<T> {
        /**
         * No end-of-stream work by default; queryIndex overrides this method to close its dialog.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Every failure shows the same network message, whatever the cause.
            showToast(StringUtils.getNetString());
        }

        @Override
        public void onNext(T t) {
            // statusCodeHandler returning true means it has dealt with the response itself, so
            // answer is skipped. A finishing screen also drops the response, so no view is touched
            // after finish.
            if (!isFinishing() && !StatusHandler.statusCodeHandler(mContext, t)) {
                answer(t);
            }
        }

        /**
         * Receives only responses that passed both checks in onNext.
         */
        abstract void answer(T t);
    }

    private void queryHead() {
        // If the response has no data, the header stays blank and 关注 stays inactive, because mHead
        // remains null.
        ApiService.shopHomeInfo(new Answer<StoreHomeRespBean>() {
            @Override
            void answer(StoreHomeRespBean respBean) {
                if (respBean.data != null) {
                    showHead(respBean.data);
                }
            }
        }, mStoreId);
    }

    private void showHead(StoreHomeBean head) {
        // Kept so that follow() can send the shop name and showFollow can read favId.
        mHead = head;
        ((TextView) findViewById(R.id.tab_text)).setText(head.companycn);
        ((TextView) findViewById(R.id.tv_store_name)).setText(head.companycn);
        ((TextView) findViewById(R.id.tv_concern)).setText(StringHandler.format("%s人关注", StringHandler.defVal(head.concernNum)));
        ((TextView) findViewById(R.id.tv_words)).setText(head.writtenWords);
        GlideManager.imageLoader(mContext, (ImageView) findViewById(R.id.iv_logo), head.logo, R.mipmap.default_image);
        // The follow button depends on favId from this same response, so it is redrawn with the
        // header.
        showFollow();
    }

    /**
     * A favourite id means the user follows the shop already.
     */
    private void showFollow() {
        // Before the header arrives, mHead is null and the button shows 关注.
        boolean followed = mHead != null && !TextUtils.isEmpty(mHead.favId);
        TextView follow = findViewById(R.id.tv_follow);
        follow.setText(followed ? "已关注" : "+ 关注");
        follow.setSelected(followed);
    }

    private void queryIndex() {
        // The dialog is closed in both onCompleted and onError below, so it closes whether the
        // request ends normally or fails.
        showDialog();
        ApiService.shopHomeIndex(new Answer<StoreHomeRespBean>() {
            @Override
            public void onCompleted() {
                // Replaces Answer's empty onCompleted so that the dialog closes when the stream
                // completes.
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                // The dialog is dismissed first; the super call still shows the network toast.
                super.onError(e);
            }

            @Override
            void answer(StoreHomeRespBean respBean) {
                StoreHomeBean data = respBean.data;
                if (data == null) {
                    return;
                }
                // Rebuilt from each answer, so banners from an earlier answer never remain.
                mBanners.clear();
                // Banners keep their server order. For example, entries of types 1, 2, 2 with
                // images give a list of two images.
                if (data.wheelPlanting != null) {
                    for (StoreHomeBannerBean banner : data.wheelPlanting) {
                        // 只预览图片，视频不放进来
                        if (banner.type == 2 && !TextUtils.isEmpty(banner.image)) {
                            mBanners.add(banner.image);
                        }
                    }
                }
                // With no picture banner the view is hidden, so it cannot be tapped to preview an
                // empty list.
                findViewById(R.id.iv_banner).setVisibility(mBanners.isEmpty() ? View.GONE : View.VISIBLE);
                if (!mBanners.isEmpty()) {
                    // Only the first picture is drawn here; the full list is shown in the preview.
                    GlideManager.imageLoader(mContext, (ImageView) findViewById(R.id.iv_banner), mBanners.get(0), R.mipmap.banner_image);
                }
                // A null scopeBus leaves the grid empty rather than keeping old entries.
                mEnters.clear();
                if (data.scopeBus != null) {
                    mEnters.addAll(data.scopeBus);
                }
                mEnterAdapter.notifyDataSetChanged();
                mHotGoods.clear();
                if (data.hotGoods != null) {
                    mHotGoods.addAll(data.hotGoods);
                }
                mHotAdapter.notifyDataSetChanged();
                // The hot section title is hidden when the hot list is empty.
                findViewById(R.id.tv_hot_title).setVisibility(mHotGoods.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }, mStoreId, 1);
    }

    private void queryBranches() {
        // The branch list is asked for near the longitude and latitude the application currently
        // holds.
        HuiApplication app = HuiApplication.getInstance();
        ApiService.queryShopBranch(new Answer<StoreBranchRespBean>() {
            @Override
            void answer(StoreBranchRespBean respBean) {
                mBranches.clear();
                if (respBean.data != null) {
                    mBranches.addAll(respBean.data);
                }
                mBranchAdapter.notifyDataSetChanged();
                // The toast appears only when the answer has no branches; the list is still
                // cleared and redrawn first.
                if (mBranches.isEmpty()) {
                    showToast("暂无分店");
                }
            }
        }, mStoreId, app.getLongitude(), app.getLatitude());
    }

    private void queryInfo() {
        // The info pane is filled by two independent requests, each writing only its own views, so
        // either one may arrive first.
        ApiService.queryShopInfo(new Answer<StoreInfoRespBean>() {
            @Override
            void answer(StoreInfoRespBean respBean) {
                StoreInfoBean info = respBean.data;
                if (info == null) {
                    return;
                }
                // Kept for the phone tap in onClick.
                mInfo = info;
                ((TextView) findViewById(R.id.tv_info_address)).setText(StringHandler.format("地址：%s", StringHandler.defVal(info.shop_address)));
                ((TextView) findViewById(R.id.tv_info_tel)).setText(StringHandler.format("电话：%s", StringHandler.defVal(info.tel)));
                ((TextView) findViewById(R.id.tv_info_time)).setText(StringHandler.format("营业时间：%s", StringHandler.defVal(info.new_work_time)));
                ((TextView) findViewById(R.id.tv_info_notice)).setText(StringHandler.format("门店通知：%s", StringHandler.defVal(info.notice)));
                // Refilled from each answer. The label shows the count, for example 商家相册（3张） for
                // three pictures.
                mStorePics.clear();
                if (info.store_pic != null) {
                    mStorePics.addAll(info.store_pic);
                }
                TextView pics = findViewById(R.id.tv_info_pics);
                pics.setText(StringHandler.format("商家相册（%d张）", mStorePics.size()));
                // Hidden when there are no pictures, so the preview cannot open with an empty
                // list.
                pics.setVisibility(mStorePics.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }, mStoreId);
        // Second request for the shop introduction. It sends the user's ids and token along with
        // the shop id and position.
        HuiApplication app = HuiApplication.getInstance();
        ApiService.queryBusinessDetail(new Answer<BusinessDetailRespBean>() {
            @Override
            void answer(BusinessDetailRespBean respBean) {
                // A null data object or a null list both lead to an empty, hidden introduction.
                List<String> intro = respBean.data == null ? null : respBean.data.jianjie_info;
                TextView view = findViewById(R.id.tv_info_intro);
                // Each list entry becomes one line of the text.
                view.setText(intro == null ? "" : TextUtils.join("\n", intro));
                view.setVisibility(intro == null || intro.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), mStoreId, app.getLongitude(), app.getLatitude());
    }

    /**
     * 关注: saves the shop (type 1) to the user's favourites.
     */
    private void follow() {
        // No request is sent before the header is known or once favId shows the shop is already
        // followed.
        if (mHead == null || !TextUtils.isEmpty(mHead.favId)) {
            return;
        }
        HuiApplication app = HuiApplication.getInstance();
        ApiService.queryUserFavoritesSave(new Answer<UserFavoritesSaveRespBean>() {
            @Override
            void answer(UserFavoritesSaveRespBean respBean) {
                // On failure the server's message is shown, or an empty string when it has none.
                if (!respBean.isSuccessful() || respBean.data == null) {
                    showToast(StringHandler.defVal(respBean.msg));
                    return;
                }
                // Storing the returned id makes showFollow show 已关注 and makes the early return
                // above block another save.
                mHead.favId = respBean.data.id;
                showFollow();
                showToast("关注成功");
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), "1", mHead.companycn, "1", mStoreId);
    }

    @Override
    public void onClick(View v) {
        // A view is compared by id against the targets registered in init.
        int id = v.getId();
        if (id == R.id.tab_image_back) {
            finish();
        } else if (id == R.id.tv_follow) {
            follow();
        } else if (id == R.id.iv_banner) {
            // The preview always starts at the first banner image.
            MultiplePreviewActivity.start(mContext, mBanners, 0);
        } else if (id == R.id.tv_info_pics) {
            MultiplePreviewActivity.start(mContext, mStorePics, 0);
        } else if (id == R.id.tv_info_tel && mInfo != null && !TextUtils.isEmpty(mInfo.tel)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mInfo.tel)));
        }
    }
}
