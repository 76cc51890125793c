/*
 * Binds each good in a shop's cart to a row: its name, a formatted price, spec text, a red note,
 * quantity, image and selection state, plus a nested gift list when the good has gifts. Clicks on
 * the selector, minus, spec and add views are only registered here; JDCartAdapter handles them and
 * edits the same beans.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.helper.PriceHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.jd.api.origin.JDCartDetailBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JDCartSonAdapter extends BaseQuickAdapter<JDCartDetailBean, BaseViewHolder> {

    public JDCartSonAdapter(@LayoutRes int layoutResId, @Nullable List<JDCartDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JDCartDetailBean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_price, buildPrice(item.price));

        TextView tvType = helper.getView(R.id.tv_type);
        // With no params the spec label is hidden but keeps its space, and disabling it stops the
        // spec-change click from firing.
        if (!TextUtils.isEmpty(item.params)) {
            tvType.setText(item.params);
            tvType.setVisibility(View.VISIBLE);
            tvType.setEnabled(true);
        } else {
            tvType.setVisibility(View.INVISIBLE);
            tvType.setEnabled(false);
        }
        if (!TextUtils.isEmpty(item.ddljStr)) {
            helper.setText(R.id.tv_red, item.ddljStr);
            helper.setVisible(R.id.tv_red, true);
        } else {
            helper.setVisible(R.id.tv_red, false);
        }
        helper.setText(R.id.tv_number, StringHandler.format("%s", item.num));

        GlideManager.imageLoader(mContext, (ImageView) helper.getView(R.id.iv_image), item.pic);

        View viewSelect = helper.getView(R.id.selector_container);
        viewSelect.setSelected(item.select);
        helper.addOnClickListener(R.id.selector_container).
                addOnClickListener(R.id.view_minus).
                addOnClickListener(R.id.tv_type).
                addOnClickListener(R.id.view_add);

        // A new gift adapter is built on every bind; when there are no gifts, the whole gift group
        // is set to GONE.
        if (null != item.gilifList && !item.gilifList.isEmpty()) {
            RecyclerView rvGift = helper.getView(R.id.rv_gift);
            rvGift.setLayoutManager(new LinearLayoutManager(mContext));
            rvGift.setNestedScrollingEnabled(false);
            JDCartSonGiftAdapter giftAdapter = new JDCartSonGiftAdapter(R.layout.item_jd_gift, item.gilifList);
            rvGift.setAdapter(giftAdapter);
            helper.setVisible(R.id.group_gift, true);
        } else {
            helper.setGone(R.id.group_gift, false);
        }
    }

    /**
     * Price arrives in cents; inserts the decimal point, drops a trailing ".00"
     * and enlarges / bolds the amount after the currency sign.
     */
    private Spannable buildPrice(String originPrice) {
        // Price arrives in cents, so e.g. "1200" becomes "¥ 12.00" and then "¥ 12", while "12345"
        // becomes "¥ 123.45". Under one yuan it takes leading zeros first: "0" shows "¥ 0" and "5"
        // shows "¥ 0.05".
        originPrice = PriceHelper.padCents(originPrice);
        SpannableStringBuilder result = new SpannableStringBuilder();
        // An empty price becomes ¥ 0.00. Otherwise a decimal point is inserted two characters from
        // the end, so originPrice must hold at least two characters at this point.
        if (!StringHandler.isEmpty(originPrice = StringHandler.format("¥ %s", StringHandler.isEmpty(originPrice) ?
                "0.00" : StringHandler.insert(originPrice, originPrice.length() - 2, ".")))) {
            // The builder is filled inside this condition, and then the last three characters are
            // cut whenever the text ends in .00.
            if (!TextUtils.equals("0.00", result.append(originPrice)) && originPrice.endsWith(".00")) {
                result.replace(result.length() - 3, result.length(), "");
            }
            // The match runs from the currency sign to the end of the text, and start skips the
            // sign. For ¥ 12, the span covers the space and 12, which are shown 1.3 times larger
            // and bold.
            Matcher matcher = Pattern.compile("¥.*").matcher(result);
            if (matcher.find()) {
                int start = matcher.start() + 1;
                int end = matcher.end();
                result.setSpan(new RelativeSizeSpan(1.3f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }
}
