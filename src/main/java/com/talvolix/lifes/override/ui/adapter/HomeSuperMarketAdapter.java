/*
 * Renders supermarket goods. convert shows goods_name, shows red_price with a small currency sign
 * through Html.fromHtml, strikes through gray_price as the older price, puts member_price in
 * tv_red and loads goods_pic. Every view is written on each bind, so no visibility toggling is
 * needed.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.SupermarketGoodsInfoBean;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.helper.StringHandler;

import java.util.List;

public class HomeSuperMarketAdapter extends BaseQuickAdapter<SupermarketGoodsInfoBean, BaseViewHolder> {

    public HomeSuperMarketAdapter(@LayoutRes int layoutResId, @Nullable List<SupermarketGoodsInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupermarketGoodsInfoBean item) {
        helper.setText(R.id.tv_name,item.goods_name);
        String priceRed = "<font><small>¥</small>"+item.red_price+"</font>";
        helper.setText(R.id.tv_price, Html.fromHtml(priceRed));
        final TextView tv = helper.getView(R.id.tv_price_before);
        tv.setText(StringHandler.format("¥%s",item.gray_price));
        // setFlags wipes every paint flag; the following call restores anti-aliasing alongside
        // strike-through.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.setText(R.id.tv_red,item.member_price);
        GlideManager.imageLoader(mContext,(ImageView) helper.getView(R.id.iv_pic),item.goods_pic);
    }
}
