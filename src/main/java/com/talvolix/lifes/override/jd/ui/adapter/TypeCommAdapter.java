/*
 * A grid adapter built on the project's own Adapter and Holder base. onCreateHolder inflates a
 * third-level class cell for every position. On each update, a ViewHolder takes the bean at its
 * index from the container the adapter was built with, loads its icon and sets its name, then
 * returns that bean.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.base.recycler.Adapter;
import com.talvolix.lifes.override.base.recycler.Holder;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.jd.api.wrapper.JDTypeMoreBean;

import java.util.Collection;
import java.util.List;

/**
 * Grid cells of the 热门推荐 block on the category page: an icon and a name, laid out like the
 * third-level class cells (item_jd_class_thr). Items are read by position, so they must come from a
 * List.
 */
public class TypeCommAdapter extends Adapter<TypeCommAdapter.ViewHolder, JDTypeMoreBean.RecommendInfoBean.RecommendArrBean> {

    public TypeCommAdapter(Context context, Collection<JDTypeMoreBean.RecommendInfoBean.RecommendArrBean> container) {
        super(context, container);
    }

    @NonNull
    @Override
    public ViewHolder onCreateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the returned view itself.
        return new ViewHolder(inflater.inflate(R.layout.item_jd_class_thr, viewGroup, false));
    }

    public class ViewHolder extends Holder<JDTypeMoreBean.RecommendInfoBean.RecommendArrBean> {
        TextView tvTitle;
        ImageView ivIcon;

        public ViewHolder(@NonNull View view) {
            super(view);
            // Both views are looked up once per holder, so rebinding a recycled cell does no view
            // searches.
            tvTitle = view.findViewById(R.id.type_thr_title);
            ivIcon = view.findViewById(R.id.type_thr_icon);
        }

        @Override
        public JDTypeMoreBean.RecommendInfoBean.RecommendArrBean update(Collection<JDTypeMoreBean.RecommendInfoBean.RecommendArrBean> container, int index) {
            // The cast is checked only here, at bind time: a container that is not a List (a Set,
            // for example) passes the constructor and then throws ClassCastException on the first
            // bind.
            JDTypeMoreBean.RecommendInfoBean.RecommendArrBean bean = (JDTypeMoreBean.RecommendInfoBean.RecommendArrBean) List.class.cast(container).get(index);
            GlideManager.imageLoader(mContext, ivIcon, bean.pic, R.mipmap.jd_class_image);
            // A null name leaves the title empty, and the icon still loads.
            tvTitle.setText(bean.name);
            return bean;
        }
    }
}
