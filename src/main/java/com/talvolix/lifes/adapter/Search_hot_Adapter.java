/*
 * Shows hot search terms, one text row each, and forwards row taps to a listener. A caller fills
 * it with setData, which replaces the whole held list and redraws every row. The listener must be
 * set before rows are bound, because onBindViewHolder attaches a click handler only when one is
 * present at that moment.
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
import com.talvolix.lifes.entity.SearchData;
import com.talvolix.lifes.inter.OnItemClickListenter;

import java.util.ArrayList;
import java.util.List;

public class Search_hot_Adapter extends RecyclerView.Adapter<Search_hot_Adapter.ViewHolder> {
    private Context context;
    /**
     * Created in the constructor and refilled in place, so later changes to the caller's list do
     * not reach it.
     */
    List<SearchData.DataBean.ResultBean> mDataList;
    OnItemClickListenter onItemClickListenter;

    public Search_hot_Adapter(Context context){
        this.context=context;
        mDataList = new ArrayList<>();
    }
    /**
     * Clears and copies instead of keeping the caller's reference; the argument must not be null,
     * since addAll throws on null.
     */
    public void setData(List<SearchData.DataBean.ResultBean> mDataList){
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter){
        this.onItemClickListenter=onItemClickListenter;
    }



    @Override
    public Search_hot_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate( R.layout.search_hot_item_layout,parent,false);
        Search_hot_Adapter.ViewHolder holder= new Search_hot_Adapter.ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull Search_hot_Adapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Terms that are null, empty or the literal text "null" leave the row's text as it was.
        if(mDataList.get(position).getSearch()!=null && !mDataList.get(position).getSearch().equals("") && !mDataList.get(position).getSearch().equals("null")){
            holder.mItemNameTv.setText(mDataList.get(position).getSearch());
        }

        if(onItemClickListenter!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than taken from the bind call, so
                    // the reported index matches the row's current place after items move.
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mItemNameTv=itemView.findViewById(R.id.item_nameTv);

        }
    }
}
