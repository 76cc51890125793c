/*
 * Binds each product into a product-list row, filling name, discount, sales count, price, an
 * optional struck-through old price, a sale note, member savings, a red-packet deduction and a
 * thumbnail. Each optional label is set and shown when its field holds a value, or hidden
 * otherwise. Every recycled row is therefore rewritten from the current item alone.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.ImageHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.jd.api.origin.JDProBean;

import java.util.List;

public class JDProListAdapter extends BaseQuickAdapter<JDProBean, BaseViewHolder> {

    public JDProListAdapter(@LayoutRes int layoutResId, @Nullable List<JDProBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JDProBean item) {
        helper.setText(R.id.tv_name, item.goodsName);
        // A discount of "8.5" reads "8.5折"; an empty one hides the label.
        if (!TextUtils.isEmpty(item.goodsDiscount)) {
            helper.setText(R.id.tv_discount, StringHandler.format("%s折", item.goodsDiscount));
            helper.setVisible(R.id.tv_discount, true);
        } else
            helper.setVisible(R.id.tv_discount, false);

        // Only the exact string "0" hides the sales count; an empty value is not checked here.
        if (!"0".equals(item.saleNum)) {
            helper.setText(R.id.tv_num, StringHandler.format("销量 %s单", item.saleNum));
            helper.setVisible(R.id.tv_num, true);
        } else
            helper.setVisible(R.id.tv_num, false);
        // The yen sign is wrapped in small tags, so it draws smaller than the amount beside it.
        helper.setText(R.id.tv_price, Html.fromHtml("<font><small>¥</small>" + item.goodsPrice + "</font>"));
        TextView tv_jd_price = helper.getView(R.id.tv_jd_price);
        // Unlike the home row, only isSave is checked here, and greyDesc is placed in front of "¥"
        // and originalPrice.
        if (item.isSave == 1) {
            tv_jd_price.setText(StringHandler.format("%s¥%s", item.greyDesc, item.originalPrice));
            // This call leaves only strike-through, and the next sets strike-through plus
            // anti-aliasing as the final flags.
            tv_jd_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_jd_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_jd_price.setVisibility(View.VISIBLE);
        } else
            tv_jd_price.setVisibility(View.INVISIBLE);
        helper.setText(R.id.tv_price_tip, item.saleDesc);
        if (!TextUtils.isEmpty(item.vipLS) && !"0".equals(item.vipLS)) {
            helper.setText(R.id.tv_vip, StringHandler.format("省%s元", item.vipLS));
            helper.setVisible(R.id.tv_vip, true);
        } else
            helper.setVisible(R.id.tv_vip, false);

        // The red-packet line follows the same rule as the member savings: it is shown for any
        // non-empty value other than "0".
        if (!TextUtils.isEmpty(item.redBag) && !"0".equals(item.redBag)) {
            helper.setText(R.id.tv_red, StringHandler.format("红包再减%s元", item.redBag));
            helper.setVisible(R.id.tv_red, true);
        } else
            helper.setVisible(R.id.tv_red, false);
        ImageHelper.imageLoader(mContext, (ImageView) helper.getView(R.id.iv_pic), item.goodsThumbImage, 4, R.mipmap.jd_pro_bg);
    }
}
