/*
 * Shows a list of goods in a recycler list, choosing between two item layouts by a style that the
 * hosting screen reports. Each row's holder fills an image, titles, a struck-through reference
 * price, a sale price whose integer part is enlarged and bolded, and labels. Two views exist only
 * in some layouts and are handled only when present. Because holders are reused, visual properties
 * changed for one row are set again for the next, such as tv_price's padding.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.base.recycler.Adapter;
import com.talvolix.lifes.override.base.recycler.Holder;
import com.talvolix.lifes.override.helper.ImageHelper;
import com.talvolix.lifes.override.helper.ResourcesHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.helper.ViewHelper;
import com.talvolix.lifes.override.jd.api.origin.GoodsInfoBean;
import com.talvolix.lifes.override.ui.activity.shop.StoreCategoryThreeActivity;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreAdapter extends Adapter<StoreAdapter.StoreHolder, GoodsInfoBean> {

    public StoreAdapter(Context context, List<GoodsInfoBean> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public StoreHolder onCreateHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        // View type 0 inflates item_store; every other value, including any other style returned
        // by getStyleType, inflates item_store_one.
        return new StoreHolder(layoutInflater.inflate(viewType == 0 ? R.layout.item_store : R.layout.item_store_one, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Only a StoreCategoryThreeActivity context lets that screen's style pick the layout; any
        // other context falls back to the base adapter's view type for each position.
        return mContext instanceof StoreCategoryThreeActivity ? ((StoreCategoryThreeActivity) mContext).getStyleType() : super.getItemViewType(position);
    }

    class StoreHolder extends Holder<GoodsInfoBean> {

        @BindView(R.id.iv_image)
        AppCompatImageView iv_image;
        @BindView(R.id.tv_buy)
        AppCompatTextView tv_buy;
        @BindView(R.id.tv_name)
        AppCompatTextView tv_name;
        @BindView(R.id.tv_price)
        AppCompatTextView tv_price;
        @BindView(R.id.tv_buy_price)
        AppCompatTextView tv_buy_price;
        @BindView(R.id.tv_flag)
        AppCompatTextView tv_flag;

        @Nullable
        @BindView(R.id.tv_balance)
        AppCompatTextView tv_balance;
        @Nullable
        @BindView(R.id.iv_cart)
        AppCompatImageView iv_cart;

        public StoreHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public GoodsInfoBean update(Collection<GoodsInfoBean> list, int position) {
            GoodsInfoBean bean = ((List<GoodsInfoBean>) list).get(position);
            // 商品图片
            ImageHelper.imageLoader(StoreAdapter.this.mContext, iv_image, bean.goods_pic, 5, R.mipmap.default_image);
            // 商品标题
            ViewHelper.setVisibility(tv_buy, bean.pay_title);
            tv_buy.setText(bean.pay_title);
            tv_name.setText(bean.goods_name);
            tv_price.setText(StringHandler.format("%s%s", bean.gray_title, bean.gray_price));
            // OR-ing the flag keeps the existing paint flags, and rebinding a reused holder leaves
            // strike-through set just once.
            tv_price.setPaintFlags(tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // 实际售价
            tv_buy_price.setText(buildPrice(StringHandler.format("%s", bean.red_price)));
            // 底部标签
            String vip_price = bean.vip_price;
            tv_flag.setText(StringHandler.format("%s", vip_price));
            ViewHelper.setVisibility(tv_flag, vip_price);
            // 会员价，未显示时给原价留出上下间距
            if (tv_balance != null) {
                String member = bean.member_price;
                tv_balance.setText(StringHandler.format("%s", member));
                ViewHelper.setVisibility(tv_balance, member);
                // Visibility is read back after ViewHelper has applied it, so the padding follows
                // the same decision ViewHelper made from member_price.
                boolean isShow = tv_balance.getVisibility() == View.VISIBLE;
                // With the member price hidden, tv_price gets dp_10 above and below; when it is
                // shown, the padding is reset to zero, which matters because a recycled holder may
                // still carry padding from an earlier row.
                int padding = isShow ? 0 : (int) ResourcesHelper.getDimension(R.dimen.dp_10);
                tv_price.setPadding(tv_price.getPaddingLeft(), padding, tv_price.getPaddingRight(), padding);
            }

            if (iv_cart != null) {
                // When the layout has a cart icon, it is set and made visible on every bind,
                // independent of the row's data.
                iv_cart.setImageResource(R.mipmap.jd_cart_add);
                iv_cart.setVisibility(View.VISIBLE);
            }
            return bean;
        }
    }

    /**
     * Builds a spannable from the formatted price and styles only the first "¥" that is followed
     * by digits. Empty text returns an empty builder, and text with no such match comes back
     * unstyled.
     */
    private Spannable buildPrice(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(text)) {
            Pattern pattern = Pattern.compile("¥\\d+");
            Matcher matcher = pattern.matcher(builder.append(text));
            if (matcher.find()) {
                // 跳过货币符号，只放大并加粗整数部分
                int start = matcher.start() + 1;
                // e.g. "¥12.50" matches "¥12" at 0..3, so start 1 and end 3 enlarge "12" 1.5 times
                // and bold it, while ".50" keeps its normal size.
                int end = matcher.end();
                builder.setSpan(new RelativeSizeSpan(1.5f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
