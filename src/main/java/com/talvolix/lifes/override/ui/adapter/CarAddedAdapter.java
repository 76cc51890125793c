/*
 * Shows each add-on wash service as a row with its name, description, price, picture and a
 * checkbox bound to the item's selected flag. Only the checkbox click is registered. The row shows
 * whatever selected holds when it is bound, so a click handler must change that flag for the
 * change to survive rebinding.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.text.Html;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.ServicesBean;
import com.talvolix.lifes.override.handler.GlideManager;

import java.util.List;

/**
 * 追加洗车
 */
public class CarAddedAdapter extends BaseQuickAdapter<ServicesBean, BaseViewHolder> {

    public CarAddedAdapter(int layoutResId, @Nullable List<ServicesBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicesBean item) {

        helper.setText(R.id.tv_added_name, item.name);
        helper.setText(R.id.tv_added_info, item.description);

        // The yuan sign is set small inside the font tag and the price is inserted as text; for
        // example, a price of 25 gives "¥25" with a small sign.
        String finalHtml = "<font><small>¥</small>"
                + item.price
                + "</font>";

        helper.setText(R.id.tv_price, Html.fromHtml(finalHtml));

        GlideManager.imageLoader(mContext, (ImageView) helper.getView(R.id.iv_added_img), item.pic);

        ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.selected);

        helper.addOnClickListener(R.id.checkbox);


    }
}
