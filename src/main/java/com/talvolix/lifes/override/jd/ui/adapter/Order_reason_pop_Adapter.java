/*
 * Shows a list of cancel reasons with a single-choice check mark. setData copies the reasons and
 * clears every checked flag. A row tap marks only that reason checked, tags the tapped view with
 * the reason's id, tells the listener and redraws all rows, so each check mark follows its flag.
 * The checked flag lives on the reason objects the caller passed in, so the choice can be read
 * from them as well as from the callback.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.jd.api.wrapper.JDCancelBean;

import java.util.ArrayList;
import java.util.List;

public class Order_reason_pop_Adapter extends RecyclerView.Adapter<Order_reason_pop_Adapter.ViewHolder> {

    /**
     * The adapter owns this list and never replaces it, so setData's clear and addAll always work
     * on the same instance.
     */
    private List<JDCancelBean.SendInfoBean> mDataList;

    private Context context;
    OnItemClickListenter onItemClickListenter;

    public Order_reason_pop_Adapter(Context context) {
        this.context = context;
        mDataList = new ArrayList<>();
    }

    /**
     * A null list fails at addAll after clear; the error is caught and logged, leaving the adapter
     * empty, and the refresh still runs.
     */
    public void setData(List<JDCancelBean.SendInfoBean> list) {
        try {
            mDataList.clear();
            mDataList.addAll(list);
            for (JDCancelBean.SendInfoBean sendInfoBean : mDataList) {
                // Every reason starts unchecked, including objects that were checked in an earlier
                // list.
                sendInfoBean.checked = false;
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.jd_order_reason_pop_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        JDCancelBean.SendInfoBean itemBean = mDataList.get(position);
        holder.mItemTv.setText(itemBean.name);
        // The check view's selected state is its only mark, and it is taken from the flag.
        holder.mItemCheck.setSelected(itemBean.checked);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter) {
        this.onItemClickListenter = onItemClickListenter;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mItemTv;
        private final View mItemCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemTv = itemView.findViewById(R.id.reason_item_tv);
            mItemCheck = itemView.findViewById(R.id.reason_check);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's place as last laid out, which is matched
                    // against each index below.
                    int pos = getLayoutPosition();
                    for (int i = 0; i < mDataList.size(); i++) {
                        JDCancelBean.SendInfoBean jdCancelBean = mDataList.get(i);
                        jdCancelBean.checked = pos == i;
                        mItemCheck.setSelected(pos == i);
                        if (onItemClickListenter != null) {
                            if (pos == i) {
                                // The reason's id travels on the view under tag_key, so the
                                // listener can read it with getTag(R.id.tag_key) instead of
                                // looking it up by position.
                                v.setTag(R.id.tag_key, jdCancelBean.id);
                                onItemClickListenter.setOnItemClickListenter(v, pos);
                            }
                        }
                    }
                    // Redrawing every row makes each check mark match the flags, so only the
                    // tapped reason stays marked.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
