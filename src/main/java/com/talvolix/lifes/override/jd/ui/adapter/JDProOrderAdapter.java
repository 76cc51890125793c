/*
 * Renders a checkout list with one row per shop: shop name, the shop's total, delivery text, item
 * count, an editable note and a nested list of that shop's products. Price display depends on two
 * member flags set through setVip, which redraws every row. Each bind hands the same flags to a
 * fresh nested adapter, so product prices follow the same choice as the shop total. Notes typed by
 * the user are written straight back into the shop's item, so reading remarks from the data list
 * gives the current text.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.PriceHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.jd.api.origin.EffectiveBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JDProOrderAdapter extends BaseQuickAdapter<EffectiveBean, BaseViewHolder> {

    /**
     * When either flag is true, the shop totals and the nested product rows use member prices.
     */
    private boolean mVip;
    private boolean mSelectedVip;

    public JDProOrderAdapter(@LayoutRes int layoutResId, @Nullable List<EffectiveBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores both flags and redraws all rows, which also rebuilds every nested product adapter
     * with the new flags.
     */
    public void setVip(boolean vip, boolean selectedVip) {
        mVip = vip;
        mSelectedVip = selectedVip;

        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, EffectiveBean item) {
        if (item != null) {
            helper.setText(R.id.tv_name, item.shopName);
            // Either flag selects vipTotalMoney; the chosen string is read as hundredths by
            // buildPrice.
            helper.setText(R.id.tv_order_price, buildPrice(mVip || mSelectedVip ? item.vipTotalMoney : item.totalMoney));
            // The pattern matches a backslash followed by n, so a literal two-character "\n" in
            // the text becomes a real line break.
            helper.setText(R.id.tv_order_send, item.sendStr.replaceAll("\\\\n", "\n"));
            helper.setText(R.id.tv_order_num, StringHandler.format("共%s件商品", item.totalNum));

            EditText etMessage = helper.getView(R.id.et_order_message);
            // A row rebound to a shop drops the note watcher of the shop it showed before and shows
            // this shop's note.
            etMessage.removeTextChangedListener((TextWatcher) etMessage.getTag());
            // The old watcher is already gone and the new one is not yet added, so this setText
            // writes into no item's remarks.
            etMessage.setText(item.remarks);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke stores the trimmed text into the item this row was bound to.
                    item.remarks = s.toString().trim();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            etMessage.addTextChangedListener(watcher);
            // The tag keeps this watcher so the next bind of this view can remove it.
            etMessage.setTag(watcher);

            RecyclerView rvOrder = helper.getView(R.id.rv_order_detail);
            rvOrder.setLayoutManager(new LinearLayoutManager(mContext));
            rvOrder.setNestedScrollingEnabled(false);
            // A new nested adapter is made on every bind, and setVip returns it so it can go
            // straight into setAdapter.
            rvOrder.setAdapter(new JDProOrderSonAdapter(R.layout.item_jd_order_son, item.proList).setVip(mVip, mSelectedVip));
        }
    }

    /**
     * Turns an amount string in hundredths into "¥ " plus the yuan value, with everything after
     * the sign enlarged 1.3 times and bold. For example, "1250" gives "¥ 12.50" and "12300" gives
     * "¥ 123".
     */
    private Spannable buildPrice(String total_price) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        // Under one yuan the cents take leading zeros, so "5" shows "¥ 0.05".
        total_price = PriceHelper.padCents(total_price);

        String price = StringHandler.format("%s", StringHandler.isEmpty(total_price) ? "0.00" : StringHandler.insert(total_price, total_price.length() - 2, "."));

        if (!StringHandler.isEmpty(price)) {
            // The append happens inside this test, so the builder holds the price whichever way
            // the test goes. A whole amount loses ".00", but an empty input stays "0.00".
            if (!TextUtils.equals("0.00", builder.append(price)) && price.endsWith(".00"))
                builder.replace(builder.length() - 3, builder.length(), "");
            builder.insert(0, "¥ ");
            Matcher matcher = Pattern.compile("¥.*").matcher(builder);

            if (matcher.find()) {

                // Adding one skips the "¥" itself, so the spans cover the space and the digits
                // while the sign keeps normal size.
                int startIndex = matcher.start() + 1;
                int endIndex = matcher.end();
                builder.setSpan(new RelativeSizeSpan(1.3f), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return builder;
    }
}
