/*
 * Lists third-level classes, each with a picture and a name, as the items of a nested grid. The
 * base Adapter receives the collection. onCreateHolder inflates one item layout per holder, and
 * each holder's update takes the entry at its position and fills the icon and title.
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

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.base.recycler.Adapter;
import com.talvolix.lifes.override.base.recycler.Holder;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.jd.api.wrapper.JDTypeMoreBean;

import java.util.Collection;
import java.util.List;

public class TypeThrAdapter extends Adapter<TypeThrAdapter.ViewHolder, JDTypeMoreBean.SecondClassInfoBean.ThreeClassInfoBean> {
    public TypeThrAdapter(Context context, Collection<JDTypeMoreBean.SecondClassInfoBean.ThreeClassInfoBean> container) {
        super(context, container);
    }

    @NonNull
    @Override
    public ViewHolder onCreateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return new ViewHolder(inflater.inflate(R.layout.item_jd_class_thr, viewGroup, false));
    }

    public class ViewHolder extends Holder<JDTypeMoreBean.SecondClassInfoBean.ThreeClassInfoBean> {
        @BindView(R.id.type_thr_title)
        TextView tvTitle;
        @BindView(R.id.type_thr_icon)
        ImageView ivIcon;

        public ViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public JDTypeMoreBean.SecondClassInfoBean.ThreeClassInfoBean update(Collection<JDTypeMoreBean.SecondClassInfoBean.ThreeClassInfoBean> container, int index) {
            // container must be a List (TypeTwoNewAdapter passes one), since List.class.cast
            // throws ClassCastException otherwise.
            JDTypeMoreBean.SecondClassInfoBean.ThreeClassInfoBean thr = (JDTypeMoreBean.SecondClassInfoBean.ThreeClassInfoBean) List.class.cast(container).get(index);
            // Loads thr.pic into the icon through GlideManager, passing the jd_class_image mipmap
            // along with the url.
            GlideManager.imageLoader(mContext, ivIcon, thr.pic, R.mipmap.jd_class_image);
            tvTitle.setText(thr.name);
            return thr;
        }
    }
}
