package com.talvolix.lifes.override.ui.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.IDNameBean;
import com.talvolix.lifes.override.base.callbacks.OnItemListener;
import com.talvolix.lifes.override.ui.adapter.SelectorAdapter;

import java.util.List;

/**
 * The drop-down of one filter tab of the shop and deal lists: the options in a {@link
 * SelectorAdapter} below the anchor. Choosing one marks it selected, closes the drop-down and
 * hands its position on; a tap on the shaded area below closes it.
 */
final class FilterPopup {

    private FilterPopup() {
    }

    static PopupWindow show(Context context, View anchor, List<IDNameBean> options, final OnItemListener listener) {
        View root = LayoutInflater.from(context).inflate(R.layout.tab_pop_layout, null);
        RecyclerView list = root.findViewById(R.id.all_recy);
        list.setLayoutManager(new LinearLayoutManager(context));
        final PopupWindow popup = new PopupWindow(root, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new ColorDrawable(0x20000000));
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        SelectorAdapter adapter = new SelectorAdapter(context, list, options);
        adapter.setOnItemClickListener(new OnItemListener.SimpleOnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                popup.dismiss();
                listener.onItemClick(view, position);
            }
        });
        list.setAdapter(adapter);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.showAsDropDown(anchor);
        return popup;
    }

    /**
     * The option selected in options, or its first one; null when there are none.
     */
    static IDNameBean selected(List<IDNameBean> options) {
        for (IDNameBean option : options) {
            if (option.selected) {
                return option;
            }
        }
        return options.isEmpty() ? null : options.get(0);
    }
}
