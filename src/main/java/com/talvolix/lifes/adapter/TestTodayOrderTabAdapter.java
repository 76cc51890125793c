/*
 * Shows category names, one per row, in the same item layout the hot-search adapters use, and
 * reports taps with their current position to a listener. setData replaces the list and redraws.
 * The click handler is attached only if a listener was set before binding.
 */
package com.talvolix.lifes.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.TestTodayOrderData;
import com.talvolix.lifes.inter.OnItemClickListenter;

import java.util.ArrayList;
import java.util.List;

public class TestTodayOrderTabAdapter extends RecyclerView.Adapter<TestTodayOrderTabAdapter.ViewHolder> {
   private Context context;
    /**
     * Created in the constructor and refilled in place, so it starts empty rather than null.
     */
    List<TestTodayOrderData.DataBean.CategoryBean> mDataList;
    OnItemClickListenter onItemClickListenter;

    public TestTodayOrderTabAdapter(Context context){
        this.context=context;
        mDataList = new ArrayList<>();
    }
    /**
     * Copies entries into the owned list; a null argument makes addAll throw.
     */
    public void setData(List<TestTodayOrderData.DataBean.CategoryBean> mDataList){
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter){
        this.onItemClickListenter=onItemClickListenter;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate( R.layout.search_hot_item_layout,parent,false);
        ViewHolder holder= new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The class name is set without a null or empty check.
        holder.mItemNameTv.setText(mDataList.get(position).getClassName());
        if(onItemClickListenter!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read when tapped, so the index matches the row's current place after the
                    // list changes.
                    int position=holder.getLayoutPosition();
                    onItemClickListenter.setOnItemClickListenter(holder.itemView,position);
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

        /**
         * Finds the text view once per inflated row.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mItemNameTv=itemView.findViewById(R.id.item_nameTv);

        }
    }
}
