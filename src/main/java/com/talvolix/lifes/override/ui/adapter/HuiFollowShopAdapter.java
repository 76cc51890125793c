/*
 * Renders followed shops: convert writes the shop name to tv_name and passes pic to ImageHelper,
 * which loads it into iv_pic. It uses ImageHelper rather than the GlideManager or GlideImgManager
 * loaders that the other list adapters here call.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.HuiShopBean;
import com.talvolix.lifes.override.helper.ImageHelper;

import java.util.List;

public class HuiFollowShopAdapter extends BaseQuickAdapter<HuiShopBean, BaseViewHolder> {

    public HuiFollowShopAdapter(@LayoutRes int layoutResId, @Nullable List<HuiShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuiShopBean item) {
        helper.setText(R.id.tv_name,item.name);
        ImageHelper.imageLoader(mContext,(ImageView) helper.getView(R.id.iv_pic),item.pic);
    }
}
