/*
 * Lists first-level cities and marks the selected one. Each bind colours the name orange or grey
 * by the item's selected flag, shows the status view only for selected items and sets the row's
 * selected state to match. The selection lives in the CityBean items, so the display changes only
 * when the flag is changed and the row is bound again.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.base.recycler.Adapter;
import com.talvolix.lifes.override.base.recycler.Holder;
import com.talvolix.lifes.override.helper.ResourcesHelper;
import com.talvolix.lifes.override.jd.api.origin.CityBean;

import java.util.Collection;
import java.util.List;

/**
 * 一级城市
 *
 */
public class CityOneAdapter extends Adapter<Holder, CityBean> {
    public CityOneAdapter(Context context, List<CityBean> beans) {
        super(context, beans);
    }

    @Override
    public Holder onCreateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Every row uses the category layout, whatever the view type.
        return new StoreHolder(inflater.inflate(R.layout.item_city_category, parent, false));
    }


    class StoreHolder extends Holder<CityBean> {

        @BindView(R.id.tv_name)
        AppCompatTextView tv_name;

        @BindView(R.id.tv_status)
        View tv_status;

        public StoreHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public CityBean update(Collection<CityBean> container, int position) {
            // Assumes the container is a List so that items can be read by position.
            CityBean item = ((List<CityBean>)container).get(position);

            // 状态
            tv_name.setTextColor(ResourcesHelper.getColor(item.selected ? R.color.orange : R.color.grey_nin));
            // Both branches set visibility explicitly, so a recycled row never keeps the previous
            // city's state.
            tv_status.setVisibility(item.selected ? View.VISIBLE : View.GONE);

            // Setting the row's selected state lets state-based backgrounds reflect the choice.
            itemView.setSelected(item.selected);
            tv_name.setText(item.name);

            return item;
        }
    }

}
