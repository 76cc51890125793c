/*
 * Binds each store branch into a row through BaseQuickAdapter's convert, filling name, address,
 * business status, follow count, distance and logo. Follow count and distance are shown only when
 * non-empty, but they are hidden in different ways.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.StoreBranchSonBean;
import com.talvolix.lifes.override.helper.ImageHelper;

import java.util.List;

public class StoreHomeBranchSonAdapter extends BaseQuickAdapter<StoreBranchSonBean, BaseViewHolder> {

    public StoreHomeBranchSonAdapter(@LayoutRes int layoutResId, @Nullable List<StoreBranchSonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreBranchSonBean item) {
        helper.setText(R.id.tv_name, item.store_name);
        helper.setText(R.id.tv_address, item.address);
        helper.setText(R.id.tv_state, item.buStatus);

        if (!TextUtils.isEmpty(item.followNum)) {
            helper.setText(R.id.tv_follow, item.followNum);
            helper.setVisible(R.id.tv_follow, true);
        } else {
            // setVisible with false makes the view invisible, so an empty follow count still keeps
            // its space in the row.
            helper.setVisible(R.id.tv_follow, false);
        }
        if (!TextUtils.isEmpty(item.distance)) {
            helper.setText(R.id.tv_distance, item.distance);
            helper.setVisible(R.id.tv_distance, true);
        } else {
            // setGone with false removes the distance view from the layout, unlike the follow
            // count; the true branch above restores it for recycled rows.
            helper.setGone(R.id.tv_distance, false);
        }
        // 店铺图片
        ImageHelper.imageLoader(mContext, (ImageView) helper.getView(R.id.iv_pic), item.shops_logo, 3, R.mipmap.default_image);
    }
}
