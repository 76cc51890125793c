/*
 * Binds each special-topic goods bean to a card. The discount and red-packet labels appear only
 * when their fields have a value, and a red packet of "0" is hidden too. The website price is
 * struck through or made invisible. The sold count comes from sold, or from sold_num when sold is
 * empty.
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
import com.talvolix.lifes.override.jd.api.wrapper.JDSpecialBean;

import java.util.List;

/**
 * 专题商品: picture, name, the activity's discount and red packet, the price with the website's
 * struck-through price ("京东价 ¥..."), and the sold count.
 */
public class JDSpecialProAdapter extends BaseQuickAdapter<JDSpecialBean.GoodsInfoBean, BaseViewHolder> {

    public JDSpecialProAdapter(@LayoutRes int layoutResId, @Nullable List<JDSpecialBean.GoodsInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JDSpecialBean.GoodsInfoBean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_price, StringHandler.format("¥%s", StringHandler.defVal(item.price)));
        // An activity_discount of "8.5" shows "8.5折"; an empty one blanks the text and hides the
        // label, because setGone takes true for visible.
        boolean discount = !TextUtils.isEmpty(item.activity_discount);
        helper.setText(R.id.tv_discount, discount ? StringHandler.format("%s折", item.activity_discount) : "");
        helper.setGone(R.id.tv_discount, discount);
        // "0" counts as no red packet, so the label is hidden instead of reading 红包再减0元.
        boolean red = !TextUtils.isEmpty(item.red_packet) && !"0".equals(item.red_packet);
        helper.setText(R.id.tv_red, red ? StringHandler.format("红包再减%s元", item.red_packet) : "");
        helper.setGone(R.id.tv_red, red);
        TextView tvWebsite = helper.getView(R.id.tv_jd_price);
        if (!TextUtils.isEmpty(item.website_price)) {
            // An empty website_title falls back to 京东价, so price "99" with no title reads "京东价
            // ¥99".
            tvWebsite.setText(StringHandler.format("%s ¥%s", StringHandler.isEmpty(item.website_title) ? "京东价" : item.website_title,
                    item.website_price));
            // setPaintFlags replaces every flag, so anti-aliasing is ORed in alongside the
            // strike-through to keep it.
            tvWebsite.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvWebsite.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's layout space, so the card's height does not change when
            // there is no website price.
            tvWebsite.setVisibility(View.INVISIBLE);
        }
        // Both fields empty leaves the sold text blank; sold "12" reads "已售 12件".
        String sold = !TextUtils.isEmpty(item.sold) ? item.sold : item.sold_num;
        helper.setText(R.id.tv_num, TextUtils.isEmpty(sold) ? "" : StringHandler.format("已售 %s件", sold));
        ImageHelper.imageLoader(mContext, (ImageView) helper.getView(R.id.iv_pic), item.pic, 4, R.mipmap.jd_pro_bg);
    }
}
