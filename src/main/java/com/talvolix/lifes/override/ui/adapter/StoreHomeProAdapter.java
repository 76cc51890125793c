/*
 * Binds each promoted goods item into a row: title, current price with a small currency sign,
 * discount, sold percentage with a progress bar, struck-through market price, two money labels, a
 * button text and a picture. Parts of the text are made smaller through HTML markup, and each
 * optional view is shown or hidden according to whether its value is empty. A failure while
 * parsing the sold percentage is logged and does not stop the rest of the row from binding.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.StoreGoodsBean;
import com.talvolix.lifes.override.helper.ImageHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;

import java.util.List;

public class StoreHomeProAdapter extends BaseQuickAdapter<StoreGoodsBean, BaseViewHolder> {

    public StoreHomeProAdapter(@LayoutRes int layoutResId, @Nullable List<StoreGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsBean item) {
        helper.setText(R.id.tv_name, item.title);
        // 现价
        String pattern = "<font><small>¥</small>%s</font>";
        String price = String.format(pattern, item.vip_price);
        helper.setText(R.id.tv_price, Html.fromHtml(price));
        // 折扣
        String discount = item.discount;
        if (!TextUtils.isEmpty(discount)) {
            if (discount.contains("折")) {
                // Only the part before the first "折" is kept, and the character is added back in a
                // smaller size; e.g. "8.5折" becomes "8.5" followed by a small "折".
                String dis = discount.split("折")[0] + "<font><small>折</small></font>";
                helper.setText(R.id.tv_discount, Html.fromHtml(dis));
            }
            helper.setVisible(R.id.tv_discount, true);
        } else {
            helper.setGone(R.id.tv_discount, false);
        }
        // 已售
        try {
            ProgressBar progress = helper.getView(R.id.progress_bar);
            if (!TextUtils.isEmpty(item.percenTage) && item.percenTage.contains("%")) {
                String sale = StringHandler.format("已售%s", item.percenTage);
                helper.setText(R.id.tv_sale, sale);
                // e.g. "35%" shows "已售35%" and sets the progress to 35, while a value such as
                // "12.5%" makes parseInt throw, which the catch below logs.
                String progressText = item.percenTage.split("%")[0];
                progress.setProgress(Integer.parseInt(progressText));

                helper.setVisible(R.id.tv_sale, true);
                progress.setVisibility(View.VISIBLE);
            } else {
                helper.setVisible(R.id.tv_sale, false);
                // INVISIBLE rather than GONE keeps the bar's space in the layout.
                progress.setVisibility(View.INVISIBLE);
            }
        } catch (Throwable throwable) {
            Log.e(throwable.toString());
        }
        // 原价和删除线
        TextView priceBefore = helper.getView(R.id.tv_price_before);
        priceBefore.setText(StringHandler.format("¥%s", item.markey_price));
        priceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setPaintFlags replaces all flags with anti-aliasing plus strike-through, so it
        // overwrites the flags set on the paint just above.
        priceBefore.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // 标签文本
        if (!TextUtils.isEmpty(item.give_dandanlijian_money) && !"0".equals(item.give_dandanlijian_money)) {
            helper.setText(R.id.tv_gift, item.give_dandanlijian_money);
            helper.setVisible(R.id.tv_gift, true);
        } else {
            helper.setVisible(R.id.tv_gift, false);
        }
        if (!TextUtils.isEmpty(item.dandanlijian_money) && !"0".equals(item.dandanlijian_money)) {
            helper.setText(R.id.tv_red, item.dandanlijian_money);
            helper.setVisible(R.id.tv_red, true);
        } else {
            helper.setVisible(R.id.tv_red, false);
        }
        helper.setText(R.id.tv_go, item.opeButton);
        // 商品图片
        ImageHelper.imageLoader(mContext, (ImageView) helper.getView(R.id.iv_pic), item.pic, 2, R.mipmap.default_image);
    }
}
