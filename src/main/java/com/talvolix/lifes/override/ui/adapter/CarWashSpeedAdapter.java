/*
 * Shows each wash card with its name, the days since the last wash and the washes remaining, and
 * highlights both numbers in orange through HTML. A checkbox on each row is bound to the item's
 * selected flag, and its click is registered for the adapter's listener.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.CardArrBean;

import java.util.List;

/**
 * 洗车卡
 */
public class CarWashSpeedAdapter extends BaseQuickAdapter<CardArrBean, BaseViewHolder> {

    public CarWashSpeedAdapter(int layoutResId, @Nullable List<CardArrBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardArrBean item) {

        helper.setText(R.id.tv_name, item.cardName);

        // tipsNum is put into the markup as it is, between the two text parts.
        String  dayStr = "距上次洗车已过" +"<font color='#FF9600'>"+item.tipsNum+"</font>"+"天";
        helper.setText(R.id.tv_day, Html.fromHtml(dayStr));
        if(TextUtils.isEmpty(item.haveTimes)){
            // Writes back into the item, so an empty count stays "0" in the data after the row is
            // bound.
            item.haveTimes="0";
        }
        // For example, a haveTimes of "3" shows 3 in orange between the two text parts.
        String countStr = "洗车次数剩余" +"<font color='#FF9600'>"+item.haveTimes+"</font>"+"次";
        helper.setText(R.id.tv_count, Html.fromHtml(countStr));


        ((CheckBox) helper.getView(R.id.cb_check)).setChecked(item.selected);

        // Only the checkbox click is registered; the row shows the selected flag as it stands at
        // bind time.
        helper.addOnClickListener(R.id.cb_check);


    }
}
