/*
 * Renders hot shops with a name, an optional distance and a circular picture. It registers
 * iv_follow so taps on it reach the adapter's child-click listener instead of the row click.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.HuiShopBean;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.widget.GlideImgManager;

import java.util.List;

public class HuiCityHotAdapter extends BaseQuickAdapter<HuiShopBean, BaseViewHolder> {
    
    public HuiCityHotAdapter(@LayoutRes int layoutResId, @Nullable List<HuiShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuiShopBean item) {
        helper.setText(R.id.tv_name,item.name);
        // A distance of 1.2 is shown as 1.2km; an empty value sets the view GONE so it takes no
        // space in the row.
        if (!StringHandler.isEmpty(item.distance)) {
            helper.setText(R.id.tv_distance, item.distance + "km");
            helper.setVisible(R.id.tv_distance, true);
        } else {
            helper.setGone(R.id.tv_distance, false);
        }
        GlideImgManager.loadCircleImage(mContext, item.pic, (ImageView) helper.getView(R.id.iv_pic));
        helper.addOnClickListener(R.id.iv_follow);
    }
}
