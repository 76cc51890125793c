/*
 * Loads one goods item by the shop, goods and channel extras when the screen starts, then fills
 * the page once in showPro, which also keeps the item and its picture list for the click handler.
 * Every text goes through setText, so a missing value hides its view instead of leaving an empty
 * label. Clicks other than back do nothing until the answer has arrived and mPro is set.
 */
package com.talvolix.lifes.override.ui.activity.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.api.beans.origin.HuiProBean;
import com.talvolix.lifes.override.api.beans.origin.HuiShopBean;
import com.talvolix.lifes.override.api.beans.resp.HuiProRespBean;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.DispatchPage;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.origin.JDProPicBean;
import com.talvolix.lifes.ui.home.WebLoadActivity;
import com.talvolix.lifes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 惠生活商品详情: the goods of a shop (extras shopId, proId, channelId) from queryHuiGoodsInfo:
 * pictures (tap to preview them all), name, prices, sales, the shop (tap to enter its page), the
 * picture-and-text detail page and the service phone.
 */
public class HLProDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Picture URLs rebuilt in showPro; the preview receives this same list and starts at its index
     * 0, the image shown on the page.
     */
    private final ArrayList<String> mImages = new ArrayList<>();
    /**
     * Null until the goods answer arrives; onClick checks it first, so the picture, shop, detail
     * and phone actions never run on an empty screen.
     */
    private HuiProBean mPro;

    @Override
    public int getContentViewId() {
        return R.layout.activity_hl_pro_detail;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tab_text)).setText("商品详情");
        int[] clickable = {R.id.tab_image_back, R.id.iv_pic, R.id.ll_shop, R.id.tv_detail, R.id.tv_tel};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        TextView before = findViewById(R.id.tv_price_before);
        // Adds the strike-through while keeping the view's other paint flags, so the original
        // price reads as the price before discount.
        before.setPaintFlags(before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The dialog is closed in onCompleted or onError, whichever ends the request.
        showDialog();
        ApiService.queryHuiGoodsInfo(new Observer<HuiProRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                showToast(StringUtils.getNetString());
            }

            @Override
            public void onNext(HuiProRespBean respBean) {
                // When the status handler returns true it has taken care of the response itself,
                // so nothing is drawn.
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                // An answer without data is shown as goods no longer for sale, unless the server
                // sent its own message.
                if (respBean.data == null) {
                    showToast(TextUtils.isEmpty(respBean.msg) ? "商品已下架" : respBean.msg);
                    return;
                }
                showPro(respBean.data);
            }
        }, getIntentData("proId", ""), getIntentData("channelId", ""), getIntentData("shopId", ""), "", 1);
    }

    private void showPro(HuiProBean pro) {
        mPro = pro;
        mImages.clear();
        List<JDProPicBean> pics = pro.goodsImage;
        if (pics != null) {
            // Null entries, empty URLs and pictures of type 2 are skipped; types 1, 2, 1 with URLs
            // keep two pictures.
            for (JDProPicBean pic : pics) {
                // 只取轮播图
                if (pic != null && pic.type != 2 && !TextUtils.isEmpty(pic.img_url)) {
                    mImages.add(pic.img_url);
                }
            }
        }
        // The thumbnail is used only when no picture passed the filter, so the page and the
        // preview still get one image.
        if (mImages.isEmpty() && !TextUtils.isEmpty(pro.goodsThumbImage)) {
            mImages.add(pro.goodsThumbImage);
        }
        // Null is passed instead of indexing an empty list; the default image resource goes along
        // as well.
        GlideManager.imageLoader(mContext, (ImageView) findViewById(R.id.iv_pic),
                mImages.isEmpty() ? null : mImages.get(0), R.mipmap.default_image);
        // The counter shows only for several pictures: three give "1/3", while one gives null,
        // which hides the counter.
        setText(R.id.tv_index, mImages.size() > 1 ? StringHandler.format("1/%d", mImages.size()) : null);
        setText(R.id.tv_name, pro.goodsName);
        // The current price always gets a label through defVal, while the original price and sales
        // hide themselves when empty.
        setText(R.id.tv_price, StringHandler.format("¥%s", StringHandler.defVal(pro.goodsPrice)));
        setText(R.id.tv_price_before, TextUtils.isEmpty(pro.originalPrice) ? null : StringHandler.format("¥%s", pro.originalPrice));
        setText(R.id.tv_sale, TextUtils.isEmpty(pro.saleNum) ? null : StringHandler.format("已售%s", pro.saleNum));
        setText(R.id.tv_discount, pro.goodsDiscount);
        HuiShopBean shop = pro.shopInfo;
        // Without shop info the shop row is hidden, so its click can't be reached.
        findViewById(R.id.ll_shop).setVisibility(shop == null ? View.GONE : View.VISIBLE);
        if (shop != null) {
            setText(R.id.tv_shop_name, shop.name);
            setText(R.id.tv_shop_distance, TextUtils.isEmpty(shop.distance) ? null : StringHandler.format("%skm", shop.distance));
            GlideManager.imageLoader(mContext, (ImageView) findViewById(R.id.iv_shop_logo), shop.pic, R.mipmap.default_image);
        }
        findViewById(R.id.tv_detail).setVisibility(TextUtils.isEmpty(pro.descUrl) ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_tel).setVisibility(TextUtils.isEmpty(pro.cusTel) ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the text; empty text hides the view.
     */
    private void setText(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        // TextUtils.isEmpty counts both null and "" as empty.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back is checked before mPro so the screen can be left while still loading.
        if (id == R.id.tab_image_back) {
            finish();
        } else if (mPro == null) {
            return;
        } else if (id == R.id.iv_pic) {
            // MultiplePreviewActivity.start does nothing for an empty list, so goods without
            // pictures open nothing.
            MultiplePreviewActivity.start(mContext, mImages, 0);
        } else if (id == R.id.ll_shop) {
            DispatchPage.dispatchPage(mContext, mPro.shopInfo, getClass().getSimpleName());
        } else if (id == R.id.tv_detail) {
            toActivity(WebLoadActivity.class, "url", mPro.descUrl);
        } else if (id == R.id.tv_tel) {
            // Opens the dialer with the number filled in; the button is only visible when cusTel
            // is non-empty.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPro.cusTel)));
        }
    }
}
