/*
 * Binds each entry item into a row by setting its name and description texts and loading its icon
 * into iv_pic through GlideManager. The adapter keeps no state of its own beyond the layout id and
 * list handed to BaseQuickAdapter.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.StoreHomeEnterBean;
import com.talvolix.lifes.override.handler.GlideManager;

import java.util.List;

public class StoreHomeEnterAdapter extends BaseQuickAdapter<StoreHomeEnterBean, BaseViewHolder> {

    public StoreHomeEnterAdapter(@LayoutRes int layoutResId, @Nullable List<StoreHomeEnterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreHomeEnterBean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_desc, item.desc);
        GlideManager.imageLoader(mContext, (ImageView) helper.getView(R.id.iv_pic), item.icon);
    }
}
