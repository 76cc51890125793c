/*
 * Renders nearby pay shops: convert sets the shop name, the discount and the logo, which is loaded
 * through GlideManager.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.ShopBussinessBean;
import com.talvolix.lifes.override.handler.GlideManager;

import java.util.List;

public class NearPayAdapter extends BaseQuickAdapter<ShopBussinessBean, BaseViewHolder> {
    public NearPayAdapter(@LayoutRes int layoutResId, @Nullable List<ShopBussinessBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBussinessBean item) {
        helper.setText(R.id.tv_nearpay_name,item.shopsname);
        // Appending an empty string turns the discount into text of its own value. setText then
        // gets a String rather than a number it could read as a string resource id.
        helper.setText(R.id.tv_nearpay_discount,item.discount+"");
        GlideManager.imageLoader(mContext,(ImageView)helper.getView(R.id.iv_nearpay),item.shops_logo);
    }
}
