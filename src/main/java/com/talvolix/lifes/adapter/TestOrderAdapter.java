/*
 * Fills one shop row per ShopBussinessBean; BaseQuickAdapter holds the list and layout from the
 * constructor and calls convert for each row it binds. Missing fields hide their labels. Each
 * branch sets visibility both ways, so a recycled row does not keep the last shop's labels.
 */
package com.talvolix.lifes.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.ShopBussinessBean;
import com.talvolix.lifes.override.handler.GlideManager;

import java.util.List;

/**
 * 点餐商铺列表项: logo, name, buyer count, recommendation, discount, cash label and distance, in the
 * row layout of today's orders. A tap on the row or its buy button is an item click.
 */
public class TestOrderAdapter extends BaseQuickAdapter<ShopBussinessBean, BaseViewHolder> {

    public TestOrderAdapter(@LayoutRes int layoutResId, @Nullable List<ShopBussinessBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopBussinessBean item) {
        GlideManager.imageLoader(mContext, (ImageView) helper.getView(R.id.food_img), item.shops_logo, R.mipmap.default_image);
        helper.setText(R.id.titleTv, item.shopsname);
        // 买单人数：没有人数时只留一句提示
        if (isBlank(item.personNum)) {
            // setGone(id, false) makes the view GONE and true makes it VISIBLE; personNum "12"
            // shows 12 人买单.
            helper.setGone(R.id.alTv, false);
            helper.setGone(R.id.personTv, false);
            helper.setText(R.id.lastTv, "暂无买单人数");
        } else {
            helper.setGone(R.id.alTv, true);
            helper.setGone(R.id.personTv, true);
            helper.setText(R.id.personTv, item.personNum);
            helper.setText(R.id.lastTv, "人买单");
        }
        // 推荐语
        boolean hasName = !TextUtils.isEmpty(item.name);
        // setVisible(false) uses INVISIBLE, so the recommendation keeps its space in the row.
        helper.setVisible(R.id.rec_tv, hasName);
        helper.setVisible(R.id.food_docTv, hasName);
        helper.setText(R.id.food_docTv, item.name);
        // 折扣："8.5" 显示为 8 加小号的 ".5折"；空或 "10"（不打折）不显示
        String discount = item.discount;
        if (TextUtils.isEmpty(discount) || "10".equals(discount)) {
            helper.setGone(R.id.zheTv, false);
        } else {
            // "9" gives 9 followed by a small 折, since substring(1) is empty; the empty check
            // above ensures a first character exists.
            String html = discount.substring(0, 1) + "<font><small>" + discount.substring(1) + "折</small></font>";
            CharSequence text = Html.fromHtml(html);
            // discount_name, when present, goes in front of the styled discount text.
            helper.setText(R.id.zheTv, TextUtils.isEmpty(item.discount_name) ? text : TextUtils.concat(item.discount_name, text));
            helper.setGone(R.id.zheTv, true);
        }
        // 只有 "0" 表示不返现
        helper.setVisible(R.id.returnTv, !"0".equals(item.is_cash));
        // Only the exact text "0.00" hides the distance; "1.25" shows 1.25km.
        if (isBlank(item.distance) || "0.00".equals(item.distance)) {
            helper.setGone(R.id.killTv, false);
        } else {
            helper.setText(R.id.killTv, item.distance + "km");
            helper.setGone(R.id.killTv, true);
        }
        // 买单按钮与整行一样打开商铺
        helper.getView(R.id.buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs the row's own click listener, so the button goes through the
                // same item-click handling.
                helper.itemView.performClick();
            }
        });
    }

    /**
     * Empty text and the literal text "null" both count as missing.
     */
    private static boolean isBlank(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }
}
