/*
 * Binds category entries to home mid-section tiles, showing speName, the image and an optional
 * discount badge. The badge text is built as small HTML so that the 折 character renders smaller
 * than the number.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.jd.api.origin.CategoryBean;

import java.util.List;

public class JDHomeCategoryMidAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    public JDHomeCategoryMidAdapter(@LayoutRes int layoutResId, @Nullable List<CategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.tv_name, item.speName);
        // Both an empty discount and a lone "-" count as no discount and hide the badge.
        if (!TextUtils.isEmpty(item.discount) && !"-".equals(item.discount)) {
            // Keeps the text before the first 折, so "8.5折" gives 8.5, and then appends a smaller
            // 折; a discount without 折 is used whole.
            String labelHtml = "<font>" + item.discount.split("折")[0] + "<small>折</small></font>";
            helper.setText(R.id.tv_discount, Html.fromHtml(labelHtml));
            helper.setVisible(R.id.tv_discount, true);
        } else {
            helper.setVisible(R.id.tv_discount, false);
        }
        GlideManager.imageLoader(mContext, (ImageView) helper.getView(R.id.iv_pic), item.image);
    }

}
