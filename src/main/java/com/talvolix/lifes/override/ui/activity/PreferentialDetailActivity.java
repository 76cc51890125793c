/*
 * Shows one deal and lets the user act on it. init reads the extras and wires the clicks,
 * queryDetail fetches the deal, and showDetail fills the views and stores the deal in mData. mData
 * is the shared state: every click except back is ignored until it is set, and the preview, shop,
 * collect and buy actions read the pictures, bus id and title from it. canBuy is checked twice,
 * once to enable the buy button when the detail arrives and again on the click itself. queryDetail
 * and buy show a dialog first and dismiss it on completion or error.
 */
package com.talvolix.lifes.override.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.origin.SecKillBusinessInfoBean;
import com.talvolix.lifes.override.api.beans.origin.SecKillInfoBean;
import com.talvolix.lifes.override.api.beans.resp.OrderNowCookieRespBean;
import com.talvolix.lifes.override.api.beans.resp.SecKillBusinessDetailRespBean;
import com.talvolix.lifes.override.api.beans.resp.UserFavoritesSaveRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.OrderNowCookieDataBean;
import com.talvolix.lifes.override.api.beans.wrapper.SecKillBusinessDetailDataBean;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.DispatchPage;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.ui.activity.shop.MultiplePreviewActivity;
import com.talvolix.lifes.override.ui.activity.shop.StoreHomeActivity;
import com.talvolix.lifes.ui.home.WebLoadActivity;
import com.talvolix.lifes.utils.StringUtils;

import rx.Observer;

/**
 * 优惠（秒杀）详情: the deal of the "id" extra from querySecKillBusinessDetail, near the user's last
 * fix: picture, title, prices, sales, time, summary and its shop. 收藏 saves it to the user's
 * favourites; 立即抢购 asks Cookie.php for the pay page of the deal and opens it (paying goes on
 * there). A deal that has not started or is sold out cannot be bought.
 */
public class PreferentialDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Deal id from the "id" extra, empty when the extra is absent; the detail, favourite and buy
     * requests all send it.
     */
    private String mId;
    /**
     * The last detail shown. It is null until a response with seckillInfo arrives, and while it is
     * null onClick only handles back.
     */
    private SecKillBusinessDetailDataBean mData;

    /**
     * Opens the deal id, titled title (the default title when empty), from the screen on top.
     */
    public static void startActivity(String id, String title) {
        // Uses the screen on top so the new page stacks on it, and falls back to the application
        // context when no activity is returned.
        Activity top = HuiApplication.getTopActivity();
        Context context = top != null ? top : HuiApplication.getInstance();
        Intent intent = new Intent(context, PreferentialDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        // Starting an activity from a context that is not an Activity needs NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_preferential_detail;
    }

    @Override
    public void init() {
        // A missing id becomes an empty string, and the detail request is still sent with it.
        mId = getIntentData("id", "");
        String title = getIntentData("title", "");
        ((TextView) findViewById(R.id.tab_text)).setText(TextUtils.isEmpty(title) ? "优惠详情" : title);
        int[] clickable = {R.id.tab_image_back, R.id.iv_pic, R.id.ll_shop, R.id.tv_collect, R.id.tv_buy};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        TextView before = findViewById(R.id.tv_price_before);
        // OR-ing keeps the existing paint flags and adds the strike-through for the market price.
        before.setPaintFlags(before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The detail is read once per creation; nothing on this screen reloads it.
        queryDetail();
    }

    private void queryDetail() {
        showDialog();
        HuiApplication app = HuiApplication.getInstance();
        ApiService.querySecKillBusinessDetail(new Observer<SecKillBusinessDetailRespBean>() {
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
            public void onNext(SecKillBusinessDetailRespBean respBean) {
                // When the status handler returns true the response is dropped here with no
                // further toast.
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                // An answer without the deal itself counts as an ended deal. It toasts the
                // server's msg if there is one, else 活动已结束, and mData stays null so the screen
                // stays inert.
                if (respBean.data == null || respBean.data.seckillInfo == null) {
                    showToast(TextUtils.isEmpty(respBean.msg) ? "活动已结束" : respBean.msg);
                    return;
                }
                showDetail(respBean.data);
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), mId, app.getLongitude(), app.getLatitude());
    }

    private void showDetail(SecKillBusinessDetailDataBean data) {
        mData = data;
        SecKillInfoBean info = data.seckillInfo;
        // Picture order is seckillPic, else the first of info.pic, else null, which leaves the
        // placeholder. For example, an empty seckillPic with pic [a, b] loads a.
        String pic = !TextUtils.isEmpty(data.seckillPic) ? data.seckillPic
                : info.pic != null && !info.pic.isEmpty() ? info.pic.get(0) : null;
        GlideManager.imageLoader(mContext, (ImageView) findViewById(R.id.iv_pic), pic, R.mipmap.default_image);
        setText(R.id.tv_name, info.title);
        // The price line is always given text. The lines after it pass null when their field is
        // empty, so setText hides them.
        setText(R.id.tv_price, StringHandler.format("¥%s", StringHandler.defVal(info.price)));
        setText(R.id.tv_price_before, TextUtils.isEmpty(info.markey_price) ? null : StringHandler.format("¥%s", info.markey_price));
        setText(R.id.tv_sale, TextUtils.isEmpty(info.count) ? null : StringHandler.format("已售%s份", info.count));
        // The time line appears only with an end time. A missing start time still shows the line,
        // through defVal.
        setText(R.id.tv_time, TextUtils.isEmpty(info.end_time) ? null
                : StringHandler.format("活动时间：%s 至 %s", StringHandler.defVal(info.start_time), info.end_time));
        setText(R.id.tv_summary, info.summary);
        SecKillBusinessInfoBean shop = data.businessInfo;
        // The whole shop block hides when businessInfo is missing, so its fields are only set when
        // there is a shop.
        findViewById(R.id.ll_shop).setVisibility(shop == null ? View.GONE : View.VISIBLE);
        if (shop != null) {
            setText(R.id.tv_shop_name, shop.companycn);
            setText(R.id.tv_shop_address, shop.address);
            // The pattern asks for two decimals, so a distance of 1.234 reads 1.23km.
            setText(R.id.tv_shop_distance, StringHandler.format("%.2fkm", shop.distance));
            GlideManager.imageLoader(mContext, (ImageView) findViewById(R.id.iv_shop_logo), shop.shops_logo, R.mipmap.default_image);
        }
        TextView buy = findViewById(R.id.tv_buy);
        boolean canBuy = canBuy();
        buy.setEnabled(canBuy);
        // When the deal can't be bought, State 1 reads 即将开始 and every other case reads 已抢光. For
        // example, State 0 with issell 1 shows 已抢光.
        buy.setText(canBuy ? "立即抢购" : info.State == 1 ? "即将开始" : "已抢光");
    }

    /**
     * State 0 is on sale; issell 1 means sold out.
     */
    private boolean canBuy() {
        // A null mData gives false. Whenever mData is set its seckillInfo is non-null, because
        // showDetail is only called after that check.
        return mData != null && mData.seckillInfo.State == 0 && mData.issell != 1;
    }

    private void setText(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        // Null or empty text hides the view, so an optional line collapses instead of leaving a
        // blank row.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_image_back) {
            finish();
        } else if (mData == null) {
            return;
        } else if (id == R.id.iv_pic) {
            // The preview always starts at the first entry of info.pic, even when the header
            // showed seckillPic instead.
            MultiplePreviewActivity.start(mContext, mData.seckillInfo.pic, 0);
        } else if (id == R.id.ll_shop) {
            StoreHomeActivity.start(mContext, mData.seckillInfo.busId);
        } else if (id == R.id.tv_collect) {
            collect();
        } else if (id == R.id.tv_buy && canBuy()) {
            buy();
        }
    }

    /**
     * 收藏: type 2 is a deal, tag 1 saves it.
     */
    private void collect() {
        HuiApplication app = HuiApplication.getInstance();
        // No dialog is shown for this request, and its onCompleted does nothing.
        ApiService.queryUserFavoritesSave(new Observer<UserFavoritesSaveRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showToast(StringUtils.getNetString());
            }

            @Override
            public void onNext(UserFavoritesSaveRespBean respBean) {
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                // On success it toasts 收藏成功 and relabels the button 已收藏; on a refusal it shows the
                // server's message.
                showToast(respBean.isSuccessful() ? "收藏成功" : StringHandler.defVal(respBean.msg));
                if (respBean.isSuccessful()) {
                    ((TextView) findViewById(R.id.tv_collect)).setText("已收藏");
                }
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), "2", mData.seckillInfo.title, "1", mId);
    }

    /**
     * Asks for the pay page of this deal and opens it: the app page it names, else its link.
     */
    private void buy() {
        showDialog();
        HuiApplication app = HuiApplication.getInstance();
        ApiService.queryOrderNowCookie(new Observer<OrderNowCookieRespBean>() {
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
            public void onNext(OrderNowCookieRespBean respBean) {
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                OrderNowCookieDataBean data = respBean.data;
                // A missing data block or an unsuccessful answer toasts the message. Otherwise
                // DispatchPage is tried first, and only when it returns false is the link opened
                // in WebLoadActivity. With neither, nothing happens.
                if (data == null || !respBean.isSuccessful()) {
                    showToast(StringHandler.defVal(respBean.msg));
                } else if (!DispatchPage.dispatchPage(mContext, data, getClass().getSimpleName())
                        && !TextUtils.isEmpty(data.link)) {
                    toActivity(WebLoadActivity.class, "url", data.link);
                }
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), "", mData.seckillInfo.busId, mId);
    }
}
