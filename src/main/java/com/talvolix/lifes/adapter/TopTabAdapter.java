/*
 * RecyclerView adapter that shows CategoryBean entries as rows inflated from
 * search_hot_item_layout, labelled with each entry's className. A row whose selected flag is set
 * is drawn with the main_bg background and orange text, and the others with white and grey_nin.
 * Unlike the append-only adapters, setData replaces the whole list before redrawing. A listener
 * set beforehand is attached while rows bind and reports the clicked view and its layout position.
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
import com.talvolix.lifes.override.api.beans.origin.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class TopTabAdapter extends RecyclerView.Adapter<TopTabAdapter.ViewHolder> {
    private Context context;
    /**
     * Created empty in the constructor, so it is never null before setData runs.
     */
    List<CategoryBean> mDataList;
    OnItemClickListenter onItemClickListenter;

    public TopTabAdapter(Context context) {
        this.context = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Clearing first makes this a full replacement: after passing 5 categories and then 3, the
     * list holds exactly those 3.
     */
    public void setData(List<CategoryBean> mDataList) {
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter) {
        this.onItemClickListenter = onItemClickListenter;
    }

    @Override
    public TopTabAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_hot_item_layout, parent, false);
        TopTabAdapter.ViewHolder holder = new TopTabAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TopTabAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Colours are set in both branches so a recycled holder cannot keep a previous row's
        // highlight.
        if (mDataList.get(position).selected) {
            holder.itemView.setBackgroundResource(R.color.main_bg);
            holder.mItemNameTv.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.itemView.setBackgroundResource(R.color.colorWhite);
            holder.mItemNameTv.setTextColor(context.getResources().getColor(R.color.grey_nin));
        }
        holder.mItemNameTv.setText(mDataList.get(position).className);
        // Only rows bound after setOnItemClickListenter was called receive a click handler.
        if (onItemClickListenter != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position at click time, which stays correct if items shifted after
                    // binding.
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
