/*
 * Shows saved search words in a RecyclerView, one row per word with its text and a close icon.
 * setData replaces the whole list and redraws every row. A tap on the icon or on the row calls the
 * one listener with the tapped view, so the listener tells a delete from a pick by which view it
 * receives. Set the listener before rows are bound, because rows bound while it is null get no
 * click handlers.
 */
package com.talvolix.lifes.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.inter.OnItemClickListenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the search history on the search screen: the saved word and a close icon. A tap on
 * the icon or on the row goes to the one listener with the tapped view (close_img or the row).
 */
public class Search_Record_Adapter extends RecyclerView.Adapter<Search_Record_Adapter.ViewHolder> {
    private  Context context;
    private List<String> mDataList=new ArrayList<>();

    OnItemClickListenter onItemClickListenter;

    public Search_Record_Adapter(Context context){
        this.context=context;
        mDataList = new ArrayList<>();
    }
    /**
     * Copies the words into the adapter's own list, so later changes to the caller's list do not
     * show until setData is called again.
     */
    public void setData(List<String> mDataList){
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter){
        this.onItemClickListenter=onItemClickListenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row its layout params and leaves
        // the adding to RecyclerView.
        View view=LayoutInflater.from(context).inflate( R.layout.search_record_item_layout,parent,false);
        ViewHolder holder= new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.mItemNameTv.setText(mDataList.get(position));
        if(onItemClickListenter!=null){
           holder.mCloseImg.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

                   // Reads the position when the tap happens, so the index matches the row as laid
                   // out then, not the position it had when it was bound.
                   int position=holder.getLayoutPosition();
                   onItemClickListenter.setOnItemClickListenter(holder.mCloseImg,position);
               }
           });
           holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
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
        private final ImageView mCloseImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both ids must exist in search_record_item_layout, or binding fails when it uses the
            // missing view.
            mItemNameTv = itemView.findViewById(R.id.item_nameTv);
            mCloseImg = itemView.findViewById(R.id.close_img);
        }
    }
}
