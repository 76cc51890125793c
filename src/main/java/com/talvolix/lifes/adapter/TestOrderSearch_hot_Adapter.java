/*
 * Shows hot search terms from TestOrderSearchData results in the hot-search row layout and
 * forwards row taps to a listener. setData replaces the whole list and redraws. The listener must
 * be set before rows are bound, because a click handler is attached only when one exists at bind
 * time.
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
import com.talvolix.lifes.entity.TestOrderSearchData;
import com.talvolix.lifes.inter.OnItemClickListenter;

import java.util.ArrayList;
import java.util.List;

public class TestOrderSearch_hot_Adapter extends RecyclerView.Adapter<TestOrderSearch_hot_Adapter.ViewHolder> {
    private Context context;
    /**
     * Created in the constructor and filled in place, so getItemCount returns 0 until setData
     * runs.
     */
    List<TestOrderSearchData.DataBean.ResultBean> mDataList;
    OnItemClickListenter onItemClickListenter;

    public TestOrderSearch_hot_Adapter(Context context){
        this.context=context;
        mDataList = new ArrayList<>();
    }
    /**
     * Copies the entries instead of keeping the caller's list; a null argument makes addAll throw.
     */
    public void setData(List<TestOrderSearchData.DataBean.ResultBean> mDataList){
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter){
        this.onItemClickListenter=onItemClickListenter;
    }



    @Override
    public TestOrderSearch_hot_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate( R.layout.search_hot_item_layout,parent,false);
        TestOrderSearch_hot_Adapter.ViewHolder holder= new TestOrderSearch_hot_Adapter.ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull TestOrderSearch_hot_Adapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Null, empty and literal "null" terms leave the row's text untouched.
        if(mDataList.get(position).getSearch()!=null && !mDataList.get(position).getSearch().equals("") && !mDataList.get(position).getSearch().equals("null")){
            holder.mItemNameTv.setText(mDataList.get(position).getSearch());
        }

        if(onItemClickListenter!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position at tap time, not the one passed to bind, so it matches the
                    // row's current place.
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
         * Finds the single text view once per inflated row.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mItemNameTv=itemView.findViewById(R.id.item_nameTv);

        }
    }
}
