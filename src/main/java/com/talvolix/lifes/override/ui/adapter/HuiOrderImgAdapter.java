/*
 * Shows the product pictures of one order as a list of images. convert reads only the pic of each
 * ProDataBean and passes it to GlideManager for iv_pic, with no text or click handling, so the
 * layout given to the constructor needs at least that image view.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.MineOrderData;
import com.talvolix.lifes.override.handler.GlideManager;

import java.util.List;

public class HuiOrderImgAdapter extends BaseQuickAdapter<MineOrderData.DataBean.OrderInfoBean.ProDataBean, BaseViewHolder> {

    public HuiOrderImgAdapter(@LayoutRes int layoutResId, @Nullable List<MineOrderData.DataBean.OrderInfoBean.ProDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineOrderData.DataBean.OrderInfoBean.ProDataBean item) {
        GlideManager.imageLoader(mContext,(ImageView) helper.getView(R.id.iv_pic),item.pic);
    }
}
