/*
 * Shows category entries in which exactly one position is highlighted. The index map holds the
 * selected position as both key and value. initIndex picks that position from a class id at
 * construction, and setIndex replaces it on request and redraws every row. ViewHolder.update reads
 * the map to choose the name color and the discount badge's background and text color.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindViews;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.base.recycler.Adapter;
import com.talvolix.lifes.override.base.recycler.Holder;
import com.talvolix.lifes.override.jd.api.wrapper.JDSpecialBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScecialHoriAdapter extends Adapter<ScecialHoriAdapter.ViewHolder, JDSpecialBean.SpecialClassInfoBean> {

    public ScecialHoriAdapter(Context context, Collection<JDSpecialBean.SpecialClassInfoBean> container, String class_id) {
        super(context, container);
        initIndex(List.class.cast(container), class_id);
    }

    /**
     * Acts as a one-element set of selected positions. Field initializers run right after
     * super(...), so the map exists before the constructor calls initIndex.
     */
    Map<Integer, Integer> index = new HashMap<>();

    public void initIndex(List<JDSpecialBean.SpecialClassInfoBean> list, String class_id) {
        // Row 0 is selected by default, and any entry whose id equals class_id replaces it, with
        // the last match winning. For ids [a, b, c] and class_id "b", index ends as {1=1}.
        index.put(0,0);
        for (int i = 0; i < list.size(); i++) {
            String id = list.get(i).id;
            if (class_id.equals(id)) {
                index.clear();
                index.put(i,i);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_jd_special_hori, viewGroup, false));
    }

    public void setIndex(int position) {
        // Clearing first keeps a single selected row. notifyDataSetChanged rebinds all rows, so
        // the old highlight is redrawn as unselected.
        index.clear();
        index.put(position, position);
        notifyDataSetChanged();
    }

    public class ViewHolder extends Holder<JDSpecialBean.SpecialClassInfoBean> {
        @BindViews({R.id.item_spec_type, R.id.item_spec_dis})
        List<TextView> tvProducts;

        public ViewHolder(@NonNull View v) {
            super(v);
        }

        @Override
        public JDSpecialBean.SpecialClassInfoBean update(Collection<JDSpecialBean.SpecialClassInfoBean> container, int index) {
            // The parameter index shadows the field, which is why the field is reached through
            // ScecialHoriAdapter.this below. container must be a List, or List.class.cast throws
            // ClassCastException.
            JDSpecialBean.SpecialClassInfoBean jdBean = (JDSpecialBean.SpecialClassInfoBean) List.class.cast(container).get(index);
            tvProducts.get(0).setText(jdBean.name);
            String dis = jdBean.discount;
            if (TextUtils.isEmpty(dis)) {
                // INVISIBLE rather than GONE keeps the badge's space in the layout when there is
                // no discount.
                tvProducts.get(1).setVisibility(View.INVISIBLE);
            } else {
                tvProducts.get(1).setText(dis);
                // Selected and unselected rows get different drawable and text color pairs. The
                // name color further down follows the same containsKey test.
                tvProducts.get(1).setBackgroundResource(ScecialHoriAdapter.this.index.containsKey(index)?R.drawable.jd_eight_cor_orange:R.drawable.shape_solid_orange_jd_select);
                tvProducts.get(1).setTextColor(Color.parseColor(ScecialHoriAdapter.this.index.containsKey(index) ? "#FFFFFF" : "#FF6C00"));
                tvProducts.get(1).setVisibility(View.VISIBLE);
            }
            tvProducts.get(0).setTextColor(Color.parseColor(ScecialHoriAdapter.this.index.containsKey(index) ? "#FD8611" : "#222222"));
            return jdBean;
        }
    }
}
