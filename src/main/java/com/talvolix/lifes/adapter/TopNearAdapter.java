/*
 * RecyclerView adapter that lists DistBean entries as rows inflated from search_hot_item_layout,
 * each showing the entry's value text. Selected entries get the main_bg background and orange
 * text; the rest get white with grey_nin text. setData appends to the held list and redraws
 * everything. A click listener registered through setOnItemClickListenter is attached to rows as
 * they are bound and receives the clicked row view and its current layout position.
 */
package com.talvolix.lifes.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.override.api.beans.origin.DistBean;

import java.util.ArrayList;
import java.util.List;

public class TopNearAdapter extends RecyclerView.Adapter<TopNearAdapter.ViewHolder> {
    private Context context;
    /**
     * Created empty in the constructor and only ever grown, so rows accumulate across setData
     * calls.
     */
    List<DistBean> mDataList;
    OnItemClickListenter onItemClickListenter;

    public TopNearAdapter(Context context) {
        this.context = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces: passing a 3-item list twice yields 6 rows. A null argument
     * makes addAll throw.
     */
    public void setData(List<DistBean> mDataList) {
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter) {
        this.onItemClickListenter = onItemClickListenter;
    }

    @Override
    public TopNearAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_hot_item_layout, parent, false);
        TopNearAdapter.ViewHolder holder = new TopNearAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TopNearAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Both branches set both background and text colour, because recycled holders keep
        // whatever the previous row left.
        if (mDataList.get(position).selected) {
            holder.itemView.setBackgroundResource(R.color.main_bg);
            holder.mItemNameTv.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.itemView.setBackgroundResource(R.color.colorWhite);
            holder.mItemNameTv.setTextColor(context.getResources().getColor(R.color.grey_nin));
        }
        holder.mItemNameTv.setText(mDataList.get(position).value);
        // The listener is attached only during binding, so rows bound before it was set get no
        // click handling until they are rebound.
        if (onItemClickListenter != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than using the bind-time position, so the index
                    // reflects any moves since the row was bound.
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListenter.setOnItemClickListenter(holder.itemView, layoutPosition);
                }

            });
        }
    }


    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mItemNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemNameTv = itemView.findViewById(R.id.item_nameTv);
        }

    }
}
