/*
 * Adapter for order-detail product rows, built on the project's own Adapter and Holder bases.
 * onCreateHolder inflates one row layout per holder. The holder's annotated fields are filled by
 * the matching view binder, which binds the icon and a list of four text views.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.base.recycler.Adapter;
import com.talvolix.lifes.override.base.recycler.Holder;
import com.talvolix.lifes.override.jd.api.origin.JDBean;

import java.util.Collection;
import java.util.List;

public class OrderListAdapter extends Adapter<OrderListAdapter.ViewHolder, JDBean> {

    /**
     * 构造函数
     *
     * @param context    上下文
     * @param collection 数据源
     */
    public OrderListAdapter(Context context, Collection<JDBean> collection) {
        super(context, collection);
    }

    @Override
    public ViewHolder onCreateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup, int i) {
        // With attachToRoot false, the parent supplies the layout params, but the list adds the
        // row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_jd_detail_product, viewGroup, false));
    }


    public class ViewHolder extends Holder<JDBean> {

        @BindView(R.id.item_detail_icon)
        ImageView ivIcon;
        /**
         * The order here fixes the list indexes the binder uses: title, info, price, count.
         */
        @BindViews({R.id.item_detail_title,
                R.id.item_detail_info,
                R.id.item_detail_price,
                R.id.item_detail_num})
        List<TextView> tvTracks;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public JDBean update(Collection<JDBean> collection, int i) {
            return null;
        }
    }
}
