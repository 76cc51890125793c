/*
 * Binds category entries to rows and picks the image loader by whether a picture URL is present.
 * The name is shown bold in orange_eig when select is true, and in the default weight in grey_444
 * otherwise.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.jd.api.origin.CategoryBean;
import com.talvolix.lifes.widget.GlideImgManager;

import java.util.List;

public class JDCategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    public JDCategoryAdapter(@LayoutRes int layoutResId, @Nullable List<CategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setTypeface(R.id.tv_name, item.select ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        helper.setTextColor(R.id.tv_name, item.select ? mContext.getResources().getColor(R.color.orange_eig) : mContext.getResources().getColor(R.color.grey_444));
        // With a picture URL the image is loaded as a circle through GlideImgManager; with an
        // empty one it falls through to GlideManager, which then receives that empty value.
        if (!TextUtils.isEmpty(item.cat_pic)) {
            GlideImgManager.loadCircleImage(mContext, item.cat_pic, (ImageView) helper.getView(R.id.iv_pic));
        } else {
            GlideManager.imageLoader(mContext, (ImageView) helper.getView(R.id.iv_pic), item.cat_pic);
        }
    }
}
