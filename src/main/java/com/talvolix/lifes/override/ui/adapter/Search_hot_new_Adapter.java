/*
 * Lists search terms from SearchRespBean results as single text rows and reports taps by position.
 * setData replaces the contents of an internal list created in the constructor and redraws all
 * rows. The click handler is attached while binding and only when a listener is already set, so
 * rows bound before setOnItemClickListenter is called stay unclickable until they are bound again.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.override.api.beans.resp.SearchRespBean;

import java.util.ArrayList;
import java.util.List;

public class Search_hot_new_Adapter extends RecyclerView.Adapter<Search_hot_new_Adapter.ViewHolder> {
    private Context context;
    List<SearchRespBean.DataBean.ResultBean> mDataList;
    OnItemClickListenter onItemClickListenter;

    public Search_hot_new_Adapter(Context context) {
        this.context = context;
        // Owned by the adapter; setData copies items into it, so the caller's list can change
        // without affecting the display.
        mDataList = new ArrayList<>();
    }

    public void setData(List<SearchRespBean.DataBean.ResultBean> list)
    {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListenter(OnItemClickListenter listenter)
    {
        onItemClickListenter = listenter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_hot_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Text is set only for a non-null, non-empty term that is not the literal "null";
        // otherwise the recycled TextView keeps its previous text.
        if (mDataList.get(position).getSearch() != null && !mDataList.get(position).getSearch().equals("") && !mDataList.get(position).getSearch().equals("null")) {
            holder.mItemNameTv.setText(mDataList.get(position).getSearch());
        }
        if (onItemClickListenter != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the click happens rather than captured at bind time, so it
                    // reflects moves since the row was bound.
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListenter.setOnItemClickListenter(holder.itemView, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (mDataList == null) ? 0 : mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mItemNameTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemNameTv = itemView.findViewById(R.id.item_nameTv);

        }
    }
}
