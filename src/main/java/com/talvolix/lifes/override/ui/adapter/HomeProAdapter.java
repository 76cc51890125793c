/*
 * Renders product rows. convert shows the name, an optional saving label, the current price with a
 * small currency sign, and a struck-through reference price labelled with website_title. It then
 * shows a sold-percent label with a matching progress bar and loads the picture. Each optional
 * view is explicitly shown or hidden on every call, since rows are reused for other items.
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
import com.talvolix.lifes.override.api.beans.origin.JdSpecGoodsInfoBean;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;

import java.util.List;

public class HomeProAdapter extends BaseQuickAdapter<JdSpecGoodsInfoBean, BaseViewHolder>{

    public HomeProAdapter(@LayoutRes int layoutResId, @Nullable List<JdSpecGoodsInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JdSpecGoodsInfoBean item) {
        helper.setText(R.id.tv_name,item.name);
        if (!StringHandler.isEmpty(item.omit_price)){
            helper.setText(R.id.tv_save,item.omit_price);
            helper.setVisible(R.id.tv_save,true);
        }else {
            helper.setVisible(R.id.tv_save,false);
        }
        // For a price of 19.9 this yields <font><small>¥</small>19.9</font>, so the currency sign
        // is drawn smaller than the digits.
        String priceRed = "<font><small>¥</small>"+item.price+"</font>";
        helper.setText(R.id.tv_price, Html.fromHtml(priceRed));
        final TextView tv = helper.getView(R.id.tv_price_before);
        tv.setText(StringHandler.format("%s: ¥%s",item.website_title,item.website_price));
        // setFlags replaces the whole flag set; the next line sets strike-through together with
        // anti-aliasing so the text is drawn smoothly.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        try {
            ProgressBar progressBar = helper.getView(R.id.progress_bar);
            if (!TextUtils.isEmpty(item.sold_title)&&item.sold_title.contains("%")){
                helper.setText(R.id.tv_sale,item.sold_title);
                helper.setVisible(R.id.tv_sale,true);
                // Takes the number between 已售 and %, so 已售45% gives progress 45. Text without that
                // prefix, or with a non-integer number, throws and lands in the catch below, and
                // the image still loads afterwards.
                progressBar.setProgress(Integer.parseInt(item.sold_title.split("%")[0].split("已售")[1]));
                progressBar.setVisibility(View.VISIBLE);
            }else {
                helper.setVisible(R.id.tv_sale,false);
                progressBar.setVisibility(View.INVISIBLE);
            }
        }catch (Throwable e){
            Log.e(e.toString());
        }
        GlideManager.imageLoader(mContext,(ImageView) helper.getView(R.id.iv_pic),item.pic);
    }
}
