/*
 * Lists located cities by name, and when a row is clicked passes that city's code to the hosting
 * context if it implements AnyCallback. Each row keeps its code as a tag on the name view, set in
 * update, so a click reads the code of the city currently bound to that row.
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
import com.talvolix.lifes.override.api.beans.origin.VCityBean;
import com.talvolix.lifes.override.base.callbacks.AnyCallback;
import com.talvolix.lifes.override.base.recycler.Adapter;
import com.talvolix.lifes.override.base.recycler.Holder;
import com.talvolix.lifes.override.helper.StringHandler;

import java.util.Collection;
import java.util.List;

/**
 * 定位城市
 */
public class CityLocationAdapter extends Adapter<Holder, VCityBean> {

    public CityLocationAdapter(Context context, Collection<VCityBean> beans) {
        super(context, beans);
    }


    @Override
    public Holder onCreateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // One holder type serves all rows, and viewType is ignored.
        return new OneHolder(inflater.inflate(R.layout.item_city_location, parent, false));
    }

    class OneHolder extends Holder<VCityBean> {

        @BindView(R.id.tv_name)
        AppCompatTextView tv_name;

        public OneHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void onClick(View view) {
            // The base class's click handling runs before the callback.
            super.onClick(view);

            // 获取编码
            Object tag = tv_name.getTag(R.id.tag_key);
            String code = String.valueOf(tag);

            // 回调通信
            if (!StringHandler.isEmpty(code)
                    && CityLocationAdapter.this.mContext instanceof AnyCallback) {
                ((AnyCallback) CityLocationAdapter.this.mContext).callback(view, code);
            }
        }

        @Override
        public VCityBean update(Collection<VCityBean> container, int position) {
            // Assumes the container is a List; the position comes from the base adapter.
            VCityBean model = ((List<VCityBean>)container).get(position);

            // The tag travels with the view, so after recycling it holds the code of the newly
            // bound city.
            tv_name.setTag(R.id.tag_key, model.code);
            tv_name.setText(model.name);

            return model;
        }

    }
}
