package com.talvolix.lifes.override.jd.ui.adapter;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.jd.api.origin.GuigeDetailBean;

import java.util.List;

/**
 * The values of one spec group (e.g. 红色, 蓝色) as chips. The chosen value is shown selected; a
 * value the server marks unusable is greyed out and takes no tap. A tap reaches the
 * OnItemChildClickListener with the value's position.
 */
public class JDProSelectItemAdapter extends BaseQuickAdapter<GuigeDetailBean, BaseViewHolder> {

    public JDProSelectItemAdapter(@LayoutRes int layoutResId, @Nullable List<GuigeDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuigeDetailBean item) {
        TextView tvName = helper.getView(R.id.tv_select_name);
        tvName.setText(item.guigeName);
        tvName.setSelected(item.select);
        tvName.setEnabled(item.usable || item.select);
        if (item.usable || item.select) {
            helper.addOnClickListener(R.id.tv_select_name);
        } else {
            tvName.setOnClickListener(null);
            tvName.setClickable(false);
        }
    }
}
