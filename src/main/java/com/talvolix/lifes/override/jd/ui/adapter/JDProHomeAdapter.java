/*
 * Binds each product summary into a home-list row: name, an optional savings tag, a price block,
 * an optional struck-through list price and the product image. Every choice is made from the
 * item's own fields, and each optional view is either filled and shown or hidden, so a recycled
 * row is fully reset on each bind.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.graphics.Paint;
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
import com.talvolix.lifes.override.jd.api.origin.JDProSkuBean;

import java.util.List;

public class JDProHomeAdapter extends BaseQuickAdapter<JDProSkuBean, BaseViewHolder> {

    public JDProHomeAdapter(@LayoutRes int layoutResId, @Nullable List<JDProSkuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JDProSkuBean item) {
        helper.setText(R.id.tv_name, item.goodsName);
        // The savings tag shows only for a non-empty value other than "0", so "2.5" gives "省2.5元".
        // setVisible(false) leaves the view invisible but still taking its space.
        if (!TextUtils.isEmpty(item.vipLS) && !"0".equals(item.vipLS)) {
            helper.setText(R.id.tv_discount, StringHandler.format("省%s元", item.vipLS));
            helper.setVisible(R.id.tv_discount, true);
        } else {
            helper.setVisible(R.id.tv_discount, false);
        }
        // An empty price hides the whole buy block rather than showing a bare "¥".
        if (!TextUtils.isEmpty(item.goodsPrice)) {
            helper.setText(R.id.tv_price, StringHandler.format("¥%s", item.goodsPrice));
            helper.setVisible(R.id.rl_buy, true);
        } else
            helper.setVisible(R.id.rl_buy, false);
        TextView tv_jd_price = helper.getView(R.id.tv_jd_price);
        // The list price shows only when isSave is 1 and a value exists; otherwise the label turns
        // invisible and keeps its space.
        if (item.isSave == 1 && !TextUtils.isEmpty(item.originalPrice)) {
            tv_jd_price.setText(StringHandler.format("京东价：¥%s", item.originalPrice));
            // This call replaces all paint flags with strike-through alone, and the next line sets
            // the final pair, adding anti-aliasing back.
            tv_jd_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_jd_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_jd_price.setVisibility(View.VISIBLE);
        } else
            tv_jd_price.setVisibility(View.INVISIBLE);
        ImageHelper.imageLoader(mContext, (ImageView) helper.getView(R.id.iv_pic), item.goodsImage, R.mipmap.jd_pro_bg);
    }
}
