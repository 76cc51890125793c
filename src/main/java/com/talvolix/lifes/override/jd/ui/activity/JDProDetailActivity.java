/*
 * Loads one product by sku and fills the detail screen, then handles spec choice, add to cart,
 * buy, calling the shop, and opening or following the shop. queryDetail fetches the product, and
 * show fills every view; only the first successful load also builds the web pages and queries the
 * shop. mSku is the current sku: it is replaced by the popup's onSkuChanged and by each loaded
 * goodsSku, and the popup, cart and buy actions all send it. mPro stays null until the first load,
 * and each server action checks it first. mCartNum is reset from the product's cartNum on every
 * load and raised locally after each successful add.
 */
package com.talvolix.lifes.override.jd.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.StoreInfoBean;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.ImageHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.origin.ArgsOrder;
import com.talvolix.lifes.override.jd.api.origin.JDProBean;
import com.talvolix.lifes.override.jd.api.origin.JDProPicBean;
import com.talvolix.lifes.override.jd.api.resp.ConcernRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDProRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDRespBean;
import com.talvolix.lifes.override.jd.api.resp.StoreInfoRespBean;
import com.talvolix.lifes.override.jd.ui.fragment.JDWebviewFragment;
import com.talvolix.lifes.override.jd.ui.widget.JDSpecPopup;
import com.talvolix.lifes.override.widget.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observer;

/**
 * 京东商品详情 of the sku in extra "proId" (getGoodsDescData): pictures, prices, the chosen spec,
 * freight and services, the shop (queryStoreInfo, follow through confirmConcern; a tap opens it), and the 商品详情 /
 * 规格参数 / 售后保障 pages (JDWebviewFragment). Specs are chosen in a popup (getSpecifiGoods,
 * JDSpecPopup); a chosen value reloads the page at its sku. 加入购物车 adds the sku to the JD
 * cart (addShopCar); 立即购买 confirms an order of it (JDConfirmOrderActivity).
 */
public class JDProDetailActivity extends JDBaseActivity {

    /**
     * Current sku; it changes when a spec is chosen or when the server returns a goodsSku.
     */
    private String mSku;
    /**
     * Last loaded product; null until the first successful load.
     */
    private JDProBean mPro;
    /**
     * Count shown on the cart button; taken from each load and raised by one after each successful
     * add.
     */
    private int mCartNum;
    /**
     * Follow state, kept only locally: it starts false and flips only after the server accepts a
     * change.
     */
    private boolean mConcern;

    private ViewPagerForScrollView mViewPager;
    /**
     * Starts as all three tab views; initPages cuts it down to the visible ones so that an index
     * matches a pager page.
     */
    private TextView[] mTabs;

    private JDSpecPopup mSpecPopup;

    @Override
    public int getContentViewId() {
        return R.layout.activity_jd_pro_detail;
    }

    @Override
    public void init() {
        initTitle("商品详情");
        initTitleRight("购物车", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(JDCartActivity.class);
            }
        });
        mSku = getIntentData("proId", "");
        mViewPager = findViewById(R.id.vp_jd_detail);
        mTabs = new TextView[]{findViewById(R.id.tv_jd_tab_desc), findViewById(R.id.tv_jd_tab_param),
                findViewById(R.id.tv_jd_tab_after)};
        // These listeners use the full three-tab indices; initPages replaces them once the pages
        // are known.
        for (int i = 0; i < mTabs.length; i++) {
            final int index = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
        }
        // Keeps the tab colors in step when pages are changed by swiping.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        findViewById(R.id.tv_jd_pro_spec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens at the current sku; its confirm button leads to addCart.
                mSpecPopup.show(mSku, "加入购物车");
            }
        });
        findViewById(R.id.tv_jd_add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart();
            }
        });
        findViewById(R.id.tv_jd_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
        findViewById(R.id.tv_jd_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(JDCartActivity.class);
            }
        });
        findViewById(R.id.tv_jd_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                if (mPro != null && !StringHandler.isEmpty(mPro.cusTel)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPro.cusTel)));
                } else {
                    showToast("暂无客服电话");
                }
            }
        });
        findViewById(R.id.rl_jd_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPro != null) {
                    // The shop id is mPro.buId, the same id used for the shop query, the follow
                    // call and the cart.
                    toActivity(JDStoreActivity.class, "shopId", mPro.buId);
                }
            }
        });
        findViewById(R.id.tv_jd_store_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follow();
            }
        });
        mSpecPopup = new JDSpecPopup(this, new JDSpecPopup.Callback() {
            @Override
            public void onSkuChanged(String skuId) {
                // The chosen value names a new sku: the page follows it.
                mSku = skuId;
                // mPro is already set here, so show treats the reload as not first: texts and
                // buttons refresh, but pages and shop stay.
                queryDetail();
            }

            @Override
            public void onConfirm(String skuId) {
                // addCart sends the current mSku, not the id passed to this callback.
                addCart();
            }
        });
        // Before any load mCartNum is 0, so the button shows the plain label.
        showCartNum();
        queryDetail();
    }

    private void queryDetail() {
        showDialog();
        ApiService.getGoodsDescData(new Observer<JDProRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.e(e.toString());
                showToast("商品详情加载失败，请稍后重试");
            }

            @Override
            public void onNext(JDProRespBean respBean) {
                dismissDialog();
                // A true result means the response was rejected: showState shows the server
                // message, or 商品已下架 if it is empty, and disables both buttons.
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    showState(respBean == null ? "" : respBean.msg);
                    return;
                }
                if (respBean.data == null) {
                    showState("商品不存在");
                    return;
                }
                show(respBean.data);
            }
        }, mSku, StringHandler.defVal(HuiApplication.getInstance().getCity()), 1);
    }

    /**
     * Disables buying; only show enables the buttons again, and only for a product with state 1
     * and no tip.
     */
    private void showState(String text) {
        TextView tvState = findViewById(R.id.tv_jd_pro_state);
        tvState.setText(StringHandler.isEmpty(text) ? "商品已下架" : text);
        tvState.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_jd_add_cart).setEnabled(false);
        findViewById(R.id.tv_jd_buy).setEnabled(false);
    }

    private void show(JDProBean pro) {
        // Taken before mPro is overwritten, so it is true only for the first successful load.
        boolean first = mPro == null;
        mPro = pro;
        // The server's sku is used when it gives one; otherwise the requested sku stays.
        if (!StringHandler.isEmpty(pro.goodsSku)) {
            mSku = pro.goodsSku;
        }
        // The thumbnail is the fallback banner; the first type-1 picture replaces it, and the
        // count of type-1 pictures feeds the index label. Pictures of types 1, 2, 1 give the first
        // picture and 1/2; with no type-1 picture the label is empty and hidden.
        String banner = pro.goodsThumbImage;
        int bannerCount = 0;
        if (pro.goodsImage != null) {
            for (JDProPicBean pic : pro.goodsImage) {
                if (pic.type == 1) {
                    if (bannerCount == 0) {
                        banner = pic.img_url;
                    }
                    bannerCount++;
                }
            }
        }
        ImageHelper.imageLoader(this, (ImageView) findViewById(R.id.iv_jd_pro_pic), banner, R.mipmap.jd_pro_bg);
        setText(R.id.tv_jd_pic_index, bannerCount > 0 ? StringHandler.format("1/%s", bannerCount) : "");
        setText(R.id.tv_jd_pro_price, StringHandler.format("¥%s", StringHandler.defVal(pro.goodsPrice)));
        TextView tvOriginal = findViewById(R.id.tv_jd_pro_original);
        if (!StringHandler.isEmpty(pro.originalPrice)) {
            tvOriginal.setText(StringHandler.format("京东价 ¥%s", pro.originalPrice));
            // setPaintFlags replaces all flags, so anti-aliasing is set again together with the
            // strike-through.
            tvOriginal.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvOriginal.setVisibility(View.VISIBLE);
        } else {
            tvOriginal.setVisibility(View.GONE);
        }
        setText(R.id.tv_jd_pro_discount, StringHandler.isEmpty(pro.goodsDiscount) ? "" : StringHandler.format("%s折", pro.goodsDiscount));
        // Zero or missing amounts hide the member and red-packet lines.
        setText(R.id.tv_jd_pro_vip, isZero(pro.vipLS) ? "" : StringHandler.format("会员省%s元", pro.vipLS));
        setText(R.id.tv_jd_pro_red, isZero(pro.redBag) ? "" : StringHandler.format("红包再减%s元", pro.redBag));
        setText(R.id.tv_jd_pro_name, pro.goodsName);
        // Shown only when spike info exists with a positive endTime; an empty type falls back to
        // 限时秒杀.
        setText(R.id.tv_jd_pro_spike, pro.spikeInfo != null && pro.spikeInfo.endTime > 0
                ? StringHandler.format("%s 进行中", StringHandler.isEmpty(pro.spikeInfo.type) ? "限时秒杀" : pro.spikeInfo.type) : "");
        // Only the parts that are present are joined with four spaces; sales and rate alone give
        // "销量 a    好评率 b".
        List<String> sale = new ArrayList<>();
        if (!isZero(pro.saleNum)) {
            sale.add(StringHandler.format("销量 %s", pro.saleNum));
        }
        if (!StringHandler.isEmpty(pro.favorableRate)) {
            sale.add(StringHandler.format("好评率 %s", pro.favorableRate));
        }
        if (!StringHandler.isEmpty(pro.citeName)) {
            // The province goes through defVal, so only the city part is required for this part.
            sale.add(StringHandler.format("发货地 %s%s", StringHandler.defVal(pro.province), pro.citeName));
        }
        setText(R.id.tv_jd_pro_sale, TextUtils.join("    ", sale));
        setText(R.id.tv_jd_pro_welfare, pro.purchWelfare == null || pro.purchWelfare.isEmpty() ? ""
                : StringHandler.format("优惠  %s", TextUtils.join("；", pro.purchWelfare)));
        // With no spec text the chosen spec reads 1件.
        setText(R.id.tv_jd_pro_spec, StringHandler.format("已选  %s", StringHandler.isEmpty(pro.guigeCart) ? "1件" : pro.guigeCart));
        // Empty, "0" or "0.00" gives 免运费; "6" gives 运费  ¥6.
        setText(R.id.tv_jd_pro_freight, StringHandler.format("运费  %s", isZero(pro.freight) ? "免运费" : "¥" + pro.freight));
        List<String> services = new ArrayList<>();
        // Each service flag counts only when it equals 1.
        if (pro.isSelf == 1) {
            services.add("京东自营");
        }
        if (pro.isJDLogistics == 1) {
            services.add("京东物流");
        }
        if (pro.is7ToReturn == 1) {
            services.add("7天无理由退货");
        }
        if (pro.isCanVAT == 1) {
            services.add("可开增票");
        }
        if (!StringHandler.isEmpty(pro.shouhou)) {
            services.add(pro.shouhou);
        }
        setText(R.id.tv_jd_pro_service, TextUtils.join(" · ", services));
        // The product is unavailable when state is not 1 or any tip is present; the tip text wins
        // over the default. The else branch enables the buttons again, since an earlier sku may
        // have disabled them.
        if (pro.state != 1 || !StringHandler.isEmpty(pro.textTip)) {
            showState(StringHandler.isEmpty(pro.textTip) ? "商品已下架" : pro.textTip);
        } else {
            findViewById(R.id.tv_jd_pro_state).setVisibility(View.GONE);
            findViewById(R.id.tv_jd_add_cart).setEnabled(true);
            findViewById(R.id.tv_jd_buy).setEnabled(true);
        }
        // parseInt gives 0 for a missing or non-numeric count.
        mCartNum = parseInt(pro.cartNum);
        showCartNum();
        // Pages and shop are built once; later loads for another sku keep them.
        if (first) {
            initPages(pro);
            queryStore(pro.buId);
        }
    }

    /**
     * An empty text also hides the view, so optional lines collapse.
     */
    private void setText(int id, CharSequence text) {
        TextView textView = findViewById(id);
        textView.setText(text);
        textView.setVisibility(StringHandler.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Exact string match: "0.0" or "0.000" do not count as zero.
     */
    private static boolean isZero(String value) {
        return StringHandler.isEmpty(value) || "0".equals(value) || "0.00".equals(value);
    }

    private static int parseInt(String value) {
        try {
            // Integer.parseInt throws on null or non-numeric input; catching it returns 0.
            return Integer.parseInt(value);
        } catch (Throwable e) {
            return 0;
        }
    }

    private void showCartNum() {
        ((TextView) findViewById(R.id.tv_jd_cart)).setText(mCartNum > 0 ? StringHandler.format("购物车(%s)", mCartNum) : "购物车");
    }

    /**
     * The three web pages under the goods; a page without an address is left out.
     */
    private void initPages(JDProBean pro) {
        // urls and tabs grow in step. With no param address, urls is [desc, after], the param tab
        // is hidden, and the after tab becomes index 1.
        final List<String> urls = new ArrayList<>();
        final List<TextView> tabs = new ArrayList<>();
        String[] all = {pro.descUrl, pro.paramUrl, pro.shouhouUrl};
        for (int i = 0; i < all.length; i++) {
            if (!StringHandler.isEmpty(all[i])) {
                urls.add(all[i]);
                tabs.add(mTabs[i]);
            } else {
                mTabs[i].setVisibility(View.GONE);
            }
        }
        // From here on, showTab and the tab clicks use pager indices.
        mTabs = tabs.toArray(new TextView[0]);
        for (int i = 0; i < mTabs.length; i++) {
            final int index = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
        }
        // Keeps every page alive, with at least 1, the smallest limit ViewPager accepts.
        mViewPager.setOffscreenPageLimit(Math.max(1, urls.size()));
        // With this behavior only the visible page is resumed; the others stay started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page gets the pager itself plus its address and position as arguments.
                JDWebviewFragment fragment = new JDWebviewFragment(mViewPager);
                Bundle bundle = new Bundle();
                bundle.putString("url", urls.get(position));
                bundle.putInt("pos", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        // With no addresses, the adapter count is 0 and every tab is hidden.
        showTab(0);
    }

    private void showTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(Color.parseColor(i == position ? "#E4393C" : "#444444"));
        }
    }

    /**
     * The shop selling the goods, shown with a follow button.
     */
    private void queryStore(final String shopId) {
        // Without a shop id the shop row is left as the layout sets it.
        if (StringHandler.isEmpty(shopId)) {
            return;
        }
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
                // Failures are ignored quietly; the shop row is made visible only after a
                // successful answer.
                if (respBean == null || !respBean.isSuccessful() || respBean.data == null) {
                    return;
                }
                StoreInfoBean store = respBean.data;
                findViewById(R.id.rl_jd_store).setVisibility(View.VISIBLE);
                setText(R.id.tv_jd_store_name, store.store_name);
                List<String> desc = new ArrayList<>();
                // Only the parts that are present are joined, with two spaces.
                for (String part : new String[]{store.goods_coment, store.shop_coment, store.new_work_time}) {
                    if (!StringHandler.isEmpty(part)) {
                        desc.add(part);
                    }
                }
                setText(R.id.tv_jd_store_desc, TextUtils.join("  ", desc));
                showFollow();
            }
        }, shopId);
    }

    private void showFollow() {
        ((TextView) findViewById(R.id.tv_jd_store_follow)).setText(mConcern ? "已关注" : "+ 关注");
    }

    private void follow() {
        if (mPro == null) {
            return;
        }
        // The target state is worked out before the call; mConcern changes only on success, so a
        // failed call leaves the button as it was. It is sent as "1" to follow and "0" to
        // unfollow.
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
                    showFollow();
                    showToast(concern ? "关注成功" : "已取消关注");
                }
            }
        }, mPro.buId, concern ? "1" : "0");
    }

    private void addCart() {
        if (mPro == null) {
            return;
        }
        ApiService.addShopCar(new Observer<JDRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                showToast("加入购物车失败，请稍后重试");
            }

            @Override
            public void onNext(JDRespBean respBean) {
                if (!StatusHandler.statusCodeHandler(mContext, respBean)) {
                    // Raised locally rather than read again; the next detail load replaces it with
                    // cartNum.
                    mCartNum++;
                    showCartNum();
                    // The add may come from the popup's confirm button, so the popup is closed.
                    dismissSpec();
                    showToast("已加入购物车");
                }
            }
        }, mPro.buId, mSku);
    }

    /**
     * Confirms an order of one piece of the current sku.
     */
    private void buy() {
        if (mPro == null) {
            return;
        }
        dismissSpec();
        // Quantity is "1"; the sku is passed twice, and the price and red packet come from the
        // loaded product.
        ArgsOrder args = new ArgsOrder(mPro.buId, mSku, mPro.goodsName, mPro.goodsThumbImage, mPro.guigeCart, "1",
                mSku, "", "", mPro.goodsPrice, mPro.redBag);
        Intent intent = new Intent(this, JDConfirmOrderActivity.class);
        intent.putExtra("isBuy", "1");
        // The confirm screen receives a one-element JSON list under "pids", with isBuy "1".
        intent.putExtra("pids", new Gson().toJson(Collections.singletonList(args)));
        startActivity(intent);
    }

    private void dismissSpec() {
        if (mSpecPopup != null) {
            mSpecPopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity goes away, so its window is not left
        // attached.
        dismissSpec();
        super.onDestroy();
    }
}
