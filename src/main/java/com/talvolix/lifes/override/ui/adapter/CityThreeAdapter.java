/*
 * Shows a list of CityBean entries as rows of one text view each. onCreateHolder inflates the row
 * layout without attaching it to the parent, and each CityThreeHolder writes the entry's name and
 * keeps its pid as a view tag. The tv_name field is filled by the matching view binder before
 * update is called.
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
import com.talvolix.lifes.override.jd.api.origin.CityBean;

import java.util.Collection;
import java.util.List;

public class CityThreeAdapter extends Adapter<Holder, CityBean> {

    public CityThreeAdapter(Context context, Collection<CityBean> threeBeans) {
        super(context, threeBeans);
    }

    @NonNull
    @Override
    public Holder onCreateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup, int itemType) {
        return new CityThreeHolder(inflater.inflate(R.layout.item_city_category_three, viewGroup, false));
    }

    class CityThreeHolder extends Holder<CityBean> {

        @BindView(R.id.tv_name)
        AppCompatTextView tv_name;

        public CityThreeHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public CityBean update(Collection<CityBean> collection, int position) {
            // The collection is cast to List so it can be indexed, so callers must pass a List;
            // any other Collection fails with ClassCastException.
            CityBean data = ((List<CityBean>)collection).get(position);
            tv_name.setTag(R.id.tag_key,data.pid);
            tv_name.setText(data.name);
            return data;
        }
    }
}
