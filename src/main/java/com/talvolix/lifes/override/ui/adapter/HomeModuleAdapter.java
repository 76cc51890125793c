/*
 * Fills each row of a BaseQuickAdapter list with one AdvertiseArrBean. convert puts the title into
 * tv_name and hands the pic value to GlideManager to load into iv_pic, so the layout id given by
 * the caller must contain both views.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.AdvertiseArrBean;
import com.talvolix.lifes.override.handler.GlideManager;

import java.util.List;

public class HomeModuleAdapter extends BaseQuickAdapter<AdvertiseArrBean, BaseViewHolder> {

    public HomeModuleAdapter(@LayoutRes int layoutResId, @Nullable List<AdvertiseArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertiseArrBean item) {
        helper.setText(R.id.tv_name,item.title);
        GlideManager.imageLoader(mContext,(ImageView) helper.getView(R.id.iv_pic),item.pic);
    }
}
