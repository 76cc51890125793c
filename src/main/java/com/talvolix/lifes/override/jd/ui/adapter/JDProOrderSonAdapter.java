/*
 * Renders the products inside one shop on the checkout screen: name, unit price, chosen options, a
 * service line, quantity, image, a red-packet deduction and an optional gift list. The parent shop
 * adapter creates it and sets the two member flags through setVip before attaching it. Those flags
 * pick member or normal values for both the price and the deduction. Gifts go into a further
 * nested list that is built fresh on each bind.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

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
import com.talvolix.lifes.override.jd.api.origin.ProListBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JDProOrderSonAdapter extends BaseQuickAdapter<ProListBean, BaseViewHolder> {


    /**
     * When either flag is true, vipPrice and vipDdlj are used instead of price and ddlj.
     */
    private boolean mVip;
    private boolean mSelectedVip;

    public JDProOrderSonAdapter(@LayoutRes int layoutResId, @Nullable List<ProListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProListBean item) {
        helper.setText(R.id.tv_name, item.name);
        // The price goes through the same hundredths formatting as the shop total, so "999" shows
        // "¥ 9.99".
        helper.setText(R.id.tv_price, buildPrice(mVip || mSelectedVip ? item.vipPrice : item.price));
        if (!StringHandler.isEmpty(item.params)) {
            helper.setText(R.id.tv_select, item.params);
            helper.setVisible(R.id.tv_select, true);
        } else
            helper.setVisible(R.id.tv_select, false);
        helper.setText(R.id.tv_service, item.noReason);

        // The service line shows only when noReason has text; otherwise it stays invisible but
        // holds its space.
        helper.setVisible(R.id.tv_service, !TextUtils.isEmpty(
                item.noReason
        ));
        helper.setText(R.id.tv_num, StringHandler.format("x%s", item.num));
        GlideManager.imageLoader(mContext, (ImageView) helper.getView(R.id.iv_pic), item.pic);
        // The amount and the check below both follow the VIP flags.
        String ddlj = mVip || mSelectedVip ? item.vipDdlj : item.ddlj;
        // The label text is set even when the label ends up hidden.
        helper.setText(R.id.tv_red, StringHandler.format("红包减%s元", PriceHelper.format(ddlj)));
        // Both "0" and "0.00" count as no deduction, and it is the raw value that is tested, not
        // the formatted text.
        if (!TextUtils.isEmpty(ddlj) && !"0".equals(ddlj) && !"0.00".equals(ddlj)) {
            helper.setVisible(R.id.tv_red, true);
        } else {
            helper.setVisible(R.id.tv_red, false);
        }
        // A null or empty gift list hides the gift block with setGone, which removes it from the
        // layout, unlike the invisible labels above.
        if (item.gilifList != null && !item.gilifList.isEmpty()) {
            RecyclerView rvGift = helper.getView(R.id.rv_gift);
            rvGift.setLayoutManager(new LinearLayoutManager(mContext));
            JDCartSonGiftAdapter adapter = new JDCartSonGiftAdapter(R.layout.item_jd_gift, item.gilifList);
            rvGift.setAdapter(adapter);
            helper.setVisible(R.id.rl_added, true);
        } else
            helper.setGone(R.id.rl_added, false);
    }

    /**
     * Returns this so the parent can chain it into setAdapter; when it is called before attaching,
     * the refresh has no rows to redraw yet.
     */
    public JDProOrderSonAdapter setVip(boolean vip, boolean selectedVip) {
        mVip = vip;
        mSelectedVip = selectedVip;

        notifyDataSetChanged();
        return this;
    }

    /**
     * Formats an amount in hundredths. "100" gives "¥ 1", "5" gives "¥ 0.05" after padding, and an
     * empty input gives "¥ 0.00".
     */
    private Spannable buildPrice(String total_price) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        // Under one yuan the cents take leading zeros, so "5" shows "¥ 0.05".
        total_price = PriceHelper.padCents(total_price);

        String price = StringHandler.format("%s", StringHandler.isEmpty(total_price) ? "0.00" : StringHandler.insert(total_price, total_price.length() - 2, "."));

        if (!StringHandler.isEmpty(price)) {
            // Appending inside the condition fills the builder first; ".00" is then cut off unless
            // the whole value is "0.00".
            if (!TextUtils.equals("0.00", builder.append(price)) && price.endsWith(".00"))
                builder.replace(builder.length() - 3, builder.length(), "");
            builder.insert(0, "¥ ");
            Matcher matcher = Pattern.compile("¥.*").matcher(builder);

            if (matcher.find()) {

                // Adding one leaves the "¥" unstyled, so the span runs from the space to the end.
                int startIndex = matcher.start() + 1;
                int endIndex = matcher.end();
                builder.setSpan(new RelativeSizeSpan(1.3f), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return builder;
    }
}
