/*
 * Holds the income rows in mList and binds each one to income_deta_item_layout; setData is the
 * only method that changes the rows, and it calls notifyDataSetChanged each time. Row clicks go to
 * the listener set through setOnItemClickListenter with the row's current position, which the
 * caller resolves with getItem.
 */
package com.talvolix.lifes.ui.pack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.IncomeDetailsData;
import com.talvolix.lifes.inter.OnItemClickListenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Income and expense rows (income_deta_item_layout): title, source, signed amount, date.
 */
public class IncomeDetailsAdapter extends RecyclerView.Adapter<IncomeDetailsAdapter.ViewHolder> {

    /**
     * The list is cleared and refilled in place, so positions reported by clicks index the same
     * rows the RecyclerView shows.
     */
    private final List<IncomeDetailsData.DataBean.ListBean> mList = new ArrayList<>();
    private OnItemClickListenter mListener;

    /**
     * Page 1 replaces the rows, later pages are added after them.
     */
    public void setData(int page, List<IncomeDetailsData.DataBean.ListBean> list) {
        if (page == 1) {
            mList.clear();
        }
        // A null list on page 1 leaves the adapter empty; on a later page it adds nothing, but the
        // views are still refreshed.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public IncomeDetailsData.DataBean.ListBean getItem(int position) {
        return mList.get(position);
    }

    public void setOnItemClickListenter(OnItemClickListenter listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.income_deta_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        IncomeDetailsData.DataBean.ListBean bean = mList.get(position);
        holder.mTitleTv.setText(bean.getTitle());
        holder.mFromTv.setText(bean.getFrom());
        // The amount text is shown as returned with 元 appended.
        holder.mPriceTv.setText(bean.getMoney() + "元");
        holder.mDateTv.setText(bean.getDate());
        // A new click listener is set on every bind; it reads the holder's layout position when
        // clicked, not the position it was bound at, so a row that has moved since binding reports
        // where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that happen before a listener is set are ignored.
                if (mListener != null) {
                    mListener.setOnItemClickListenter(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitleTv;
        private final TextView mFromTv;
        private final TextView mPriceTv;
        private final TextView mDateTv;

        ViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.titleTv);
            mFromTv = itemView.findViewById(R.id.fromTv);
            mPriceTv = itemView.findViewById(R.id.priceTv);
            mDateTv = itemView.findViewById(R.id.dateTvTv);
        }
    }
}
