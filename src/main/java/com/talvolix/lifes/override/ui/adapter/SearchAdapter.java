/*
 * Shows PreferentialBean entries as search-result cards in a RecyclerView. Each row inflates
 * preferential_content_item, and binding passes the shared list and position to the holder's
 * update. update fills the views only when the bean's obj is a SecKillPreListBean; for any other
 * entry the recycled row keeps its earlier content. Three private helpers build styled text for
 * the price, sale count and discount. A row click reports the position stored in the item's tag to
 * mOnItemClickListener.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.PreferentialBean;
import com.talvolix.lifes.override.api.beans.origin.SecKillPreListBean;
import com.talvolix.lifes.override.base.adapter.RecyclerAdapter;
import com.talvolix.lifes.override.base.adapter.RecyclerHolder;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.helper.ViewHelper;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

public class SearchAdapter extends RecyclerAdapter {
    /**
     * Kept as the caller's list, not a copy; changes the caller makes are read on the next bind,
     * but this adapter issues no change notification for them.
     */
    private final List<PreferentialBean> mData;

    public SearchAdapter(Context context, List<PreferentialBean> data) {
        super(context);
        mData = data;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout parameters.
        return new SearchAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.preferential_content_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Holders made above are ViewHolder, a RecyclerHolder, so this branch handles every row
        // this adapter creates.
        if (holder instanceof RecyclerHolder) {
            ((RecyclerHolder) holder).update(mData,position);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 构建价格
     */
    private Spannable builderPrice(String price, String marketPrice) {
        price = StringHandler.defVal(price);
        marketPrice = StringHandler.defVal(marketPrice);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(StringHandler.format("¥%s", price));
        // Finds the first run of digits. Example: price "12.5" gives "¥12.5"; the match is "12" at
        // 1..3, which is enlarged, while red and bold run from 0 to the end, covering "¥" and
        // ".5". Text without digits gets no styling.
        Matcher matcher = Pattern.compile("\\d+").matcher(span);
        if (matcher.find()) {
            int start = matcher.start(), end = matcher.end();
            span.setSpan(new RelativeSizeSpan(1.5F), start, end, SPAN_EXCLUSIVE_EXCLUSIVE);
            // start - 1 is the character before the digits, which is the "¥" when the price starts
            // with a digit.
            span.setSpan(new ForegroundColorSpan(Color.RED), start - 1, span.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), start - 1, span.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(marketPrice)) {
            // The +2 skips the two leading spaces so only the symbol and market price are struck.
            // Example: "¥12.5" has length 5, start is 7, and after appending "  ¥20" the strike
            // covers 7..10, "¥20".
            int start = span.length() + 2;
            span.append(StringHandler.format("  ¥%s", marketPrice));
            span.setSpan(new StrikethroughSpan(), start, span.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return span;
    }

    /**
     * 构建销量数字
     */
    private Spannable builderSaleNumber(int saleNumber) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        String _saleNumber;
        // Counts of 10000 and above are divided by 10000 and shown with at most one decimal: 12345
        // becomes "1.2" and 10000 becomes "1"; smaller counts are shown whole.
        if (saleNumber >= 10000) {
            DecimalFormat format = new DecimalFormat("#.#");
            _saleNumber = format.format(saleNumber / 10000D);
        } else {
            _saleNumber = String.valueOf(saleNumber);
        }
        span.append(StringHandler.format("已售%s份", _saleNumber));
        // Index 2 skips the two-character prefix "已售", so only the number turns black.
        span.setSpan(new ForegroundColorSpan(Color.BLACK), 2, _saleNumber.length() + 2, SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 构建折扣
     */
    private Spannable builderDiscount(String discount) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        try {
            // A null or empty discount returns an empty span.
            if (!TextUtils.isEmpty(discount)) {
                DecimalFormat format = new DecimalFormat("0.0");
                // A non-numeric string makes parseDouble throw; the catch below logs it and an
                // empty span is returned. Example: "8" is formatted as "8.0".
                String _discount = format.format(Double.parseDouble(discount));
                span.append(StringHandler.format("%s折", _discount));
                // Matches a single digit, so only the first one is enlarged, e.g. the "8" of
                // "8.0折".
                Matcher matcher = Pattern.compile("\\d").matcher(span);
                if (matcher.find()) {
                    int start = matcher.start(), end = matcher.end();
                    span.setSpan(new RelativeSizeSpan(1.5F), start, end, SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            Log.e(e.toString());
        }

        return span;
    }

    /**
     * An inner class, so it reads the adapter's mData and formatting helpers directly; its
     * annotated fields are filled by SearchAdapter$ViewHolder$$ViewBinder.
     */
    final class ViewHolder extends RecyclerHolder implements View.OnClickListener {
        @BindView(R.id.tv_pref_title)
        TextView tv_pref_title;//标题

        @BindView(R.id.tv_pref_number)
        TextView tv_pref_number;//销量

        @BindView(R.id.iv_pref_image)
        ImageView iv_pref_image;

        @BindView(R.id.tv_pref_discount)
        TextView tv_pref_discount;//折扣

        @BindView(R.id.tv_pref_name)
        TextView tv_pref_name;

        @BindView(R.id.tv_pref_address)
        TextView tv_pref_address;

        @BindView(R.id.tv_pref_distance)
        TextView tv_pref_distance;

        @BindView(R.id.tv_pref_star)
        TextView tv_pref_star;

        @BindView(R.id.tv_pref_price)
        TextView tv_pref_price;

        @BindView(R.id.tv_pref_buy)
        TextView tv_pref_buy;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Relies on update having stored the position in the tag; an unset tag would fail
                // to unbox here.
                mOnItemClickListener.onItemClick(itemView, (Integer) itemView.getTag(R.id.tag_key));
            }
        }

        @Override
        public BaseBean update(Collection source, int position) {
            itemView.setTag(R.id.tag_key, position);
            // Reads mData instead of source; onBindViewHolder passes that same list, so both refer
            // to the same items.
            PreferentialBean data = mData.get(position);
            // Any exception from a view or formatter is logged, leaving the row partly updated.
            try {
                Object o = data.obj;
                if (o instanceof SecKillPreListBean) {
                    //秒杀
                    SecKillPreListBean obj = (SecKillPreListBean) o;
                    tv_pref_title.setText(obj.companycn);
                    tv_pref_number.setText(builderSaleNumber(obj.SaleNum));
                    imageLoader(iv_pref_image, obj.pic);
                    tv_pref_discount.setText(builderDiscount(StringHandler.defVal(obj.discount)));
                    // Visibility is decided from the raw discount, while the text uses the value
                    // passed through defVal.
                    tv_pref_discount.setVisibility(ViewHelper.defVisible(obj.discount));
                    tv_pref_name.setText(obj.title);
                    tv_pref_address.setText(obj.address);
                    // Distance is inserted unchanged with a "km" suffix; it is not rounded here.
                    tv_pref_distance.setText(StringHandler.format("%skm", obj.distance));
                    tv_pref_star.setText(StringHandler.format("%s人关注", obj.hits));
                    tv_pref_price.setText(builderPrice(obj.price, obj.marekt_price));
                }
            } catch (Exception e) {
                Log.e(e.toString());
                e.printStackTrace();
            }

            // The bean is returned whether or not its obj was displayed.
            return data;
        }
    }
}
