/*
 * Keeps the bill rows in one list that setData replaces or extends, and binds each row's shop,
 * deal time, saving and price into income_deta_item_layout.
 */
package com.talvolix.lifes.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.BillData;

import java.util.ArrayList;
import java.util.List;

/**
 * Bill rows (income_deta_item_layout): shop, time of the deal, money saved, price paid.
 */
public class BillAdapter extends RecyclerView.Adapter<BillAdapter.ViewHolder> {

    private final List<BillData.DataBean.ShopsBean> mList = new ArrayList<>();

    /**
     * Page 1 replaces the rows, later pages are added after them.
     */
    public void setData(int page, List<BillData.DataBean.ShopsBean> list) {
        // Page 1 with 10 rows and then page 2 with 10 rows gives 20 rows; asking for page 1 again
        // resets to that page's rows.
        if (page == 1) {
            mList.clear();
        }
        // A null list adds nothing, so a null page 1 leaves the list empty.
        if (list != null) {
            mList.addAll(list);
        }
        // Refreshes everything rather than only the inserted range, which also covers the cleared
        // case.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.income_deta_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BillData.DataBean.ShopsBean bean = mList.get(position);
        holder.mTitleTv.setText(bean.getShopsname());
        holder.mTimeTv.setText(bean.getCj_time());
        // The saving and the price are wrapped in fixed Chinese labels, for example "省3元" and
        // "消费20元".
        holder.mSavedTv.setText("省" + bean.getSave_money() + "元");
        holder.mPaidTv.setText("消费" + bean.getChengjiao_price() + "元");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitleTv;
        private final TextView mTimeTv;
        private final TextView mSavedTv;
        private final TextView mPaidTv;

        ViewHolder(View itemView) {
            super(itemView);
            // The layout ids are reused: titleTv holds the shop, fromTv the time, priceTv the
            // saving and dateTvTv the paid price.
            mTitleTv = itemView.findViewById(R.id.titleTv);
            mTimeTv = itemView.findViewById(R.id.fromTv);
            mSavedTv = itemView.findViewById(R.id.priceTv);
            mPaidTv = itemView.findViewById(R.id.dateTvTv);
        }
    }
}
