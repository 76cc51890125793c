/*
 * Binds each gift of a cart item to an item_jd_gift row, showing the name and the count prefixed
 * with x, so num 2 shows x2. JDCartSonAdapter creates it with the item's gilifList whenever that
 * list is not empty.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.jd.api.origin.JDGiftBean;

import java.util.List;

public class JDCartSonGiftAdapter extends BaseQuickAdapter<JDGiftBean, BaseViewHolder> {

    public JDCartSonGiftAdapter(@LayoutRes int layoutResId, @Nullable List<JDGiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JDGiftBean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_num, StringHandler.format("x%s", item.num));
    }
}
