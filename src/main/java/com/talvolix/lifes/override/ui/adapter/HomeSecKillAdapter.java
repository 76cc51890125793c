/*
 * Renders seckill rows with the store, the distance in KM, an optional discount, the title and the
 * summary. Each row also gets a sold-percent progress bar, a struck-through market price, the
 * current price with a small currency sign, two optional promotion labels and the picture. Each
 * optional view's visibility is set on every bind because rows are reused.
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
import com.talvolix.lifes.override.api.beans.origin.SecKillPreListBean;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;

import java.util.List;

public class HomeSecKillAdapter extends BaseQuickAdapter<SecKillPreListBean, BaseViewHolder> {

    public HomeSecKillAdapter(@LayoutRes int layoutResId, @Nullable List<SecKillPreListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecKillPreListBean item) {
        helper.setText(R.id.tv_store, item.companycn);
        helper.setText(R.id.tv_distance, StringHandler.format("%sKM", item.distance));
        // A discount of "0" is treated like an empty one and hides the label; a discount of 8.5 is
        // shown as 8.5 followed by the 折 suffix.
        if (!StringHandler.isEmpty(item.discount) && !"0".equals(item.discount)) {
            helper.setText(R.id.tv_discount, StringHandler.format("%s折", item.discount));
            helper.setVisible(R.id.tv_discount, true);
        } else {
            helper.setVisible(R.id.tv_discount, false);
        }
        helper.setText(R.id.tv_name, item.title);
        helper.setText(R.id.tv_info, item.summary);
        try {
            ProgressBar progressBar = helper.getView(R.id.progress_bar);
            if (!TextUtils.isEmpty(item.out_print)&&item.out_print.contains("%")){
                helper.setText(R.id.tv_sale,item.out_print);
                helper.setVisible(R.id.tv_sale,true);
                // Same parse as the product list: 已售30% gives progress 30. A parse failure is
                // logged and skips only the rest of this try block, so the prices, labels and
                // image below are still set.
                progressBar.setProgress(Integer.parseInt(item.out_print.split("%")[0].split("已售")[1]));
                progressBar.setVisibility(View.VISIBLE);
            }else {
                helper.setVisible(R.id.tv_sale,false);
                progressBar.setVisibility(View.INVISIBLE);
            }
        }catch (Throwable e){
            Log.e(e.toString());
        }
        final TextView tv = helper.getView(R.id.tv_money);
        tv.setText(StringHandler.format("¥%s", item.marekt_price));
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.setText(R.id.tv_vip, Html.fromHtml("<font><small>¥</small>"+item.price+"</font>"));
        if (!StringHandler.isEmpty(item.ddlijian)) {
            helper.setText(R.id.tv_gift, item.ddlijian);
            helper.setVisible(R.id.tv_gift, true);
        } else helper.setGone(R.id.tv_gift, false);
        if (!StringHandler.isEmpty(item.givehongbao)) {
            helper.setText(R.id.tv_red, item.givehongbao);
            helper.setVisible(R.id.tv_red, true);
        } else helper.setGone(R.id.tv_red, false);
        GlideManager.imageLoader(mContext, (ImageView) helper.getView(R.id.iv_pic), item.pic);
    }
}
