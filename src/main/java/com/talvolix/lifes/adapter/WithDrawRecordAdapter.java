/*
 * RecyclerView adapter for withdrawal records, inflating income_deta_item_layout rows that show
 * each CashBean's title, date, amount and application state. setData appends the given records to
 * the existing ones and refreshes the whole list, so successive pages stack up. The state code
 * picks both a label and a colour. A click listener, if registered before binding, is attached per
 * row and reports the clicked view and its layout position.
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
import com.talvolix.lifes.entity.WithDrawRecordData;
import com.talvolix.lifes.inter.OnItemClickListenter;

import java.util.ArrayList;
import java.util.List;

public class WithDrawRecordAdapter extends RecyclerView.Adapter<WithDrawRecordAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty in the constructor and is only appended to.
     */
    List<WithDrawRecordData.DataBean.CashBean> dataList;
    private OnItemClickListenter onItemClickListenter;

    public WithDrawRecordAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    /**
     * Appends: calling with 10 records and then 10 more shows 20 rows. A null list makes addAll
     * throw.
     */
    public void setData(List<WithDrawRecordData.DataBean.CashBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter) {
        this.onItemClickListenter = onItemClickListenter;
    }

    @Override
    public WithDrawRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.income_deta_item_layout, parent, false);
        WithDrawRecordAdapter.ViewHolder holder = new WithDrawRecordAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(WithDrawRecordAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.mTitleTv.setText(dataList.get(position).getTitle());
        // The row layout's fromTv shows the date and its dateTvTv the state label.
        holder.mDateTv.setText(dataList.get(position).getDate());
        // Shows the money value followed by the yuan character 元.
        holder.mPriceTv.setText(dataList.get(position).getMoney() + "元");
        // applystate 2 shows 成功 in grey and 0 shows 等待 in orange; every other value, such as 1 or
        // -1, falls to 失败 in red.
        if (dataList.get(position).getApplystate() == 2) {
            holder.mStateTv.setText("成功");
            holder.mStateTv.setTextColor(context.getResources().getColor(R.color.grey));
        } else if (dataList.get(position).getApplystate() == 0) {
            holder.mStateTv.setText("等待");
            holder.mStateTv.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.mStateTv.setText("失败");
            holder.mStateTv.setTextColor(context.getResources().getColor(R.color.red));
        }
        // Rows bound before a listener was set stay without a click handler until rebound.
        if (onItemClickListenter != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken when the click happens, so it reflects the row's position after any
                    // changes since binding.
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListenter.setOnItemClickListenter(holder.itemView, layoutPosition);
                }

            });
        }
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitleTv;
        private final TextView mDateTv;
        private final TextView mPriceTv;
        private final TextView mStateTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.titleTv);
            mDateTv = itemView.findViewById(R.id.fromTv);
            mPriceTv = itemView.findViewById(R.id.priceTv);
            mStateTv = itemView.findViewById(R.id.dateTvTv);
        }

    }
}
