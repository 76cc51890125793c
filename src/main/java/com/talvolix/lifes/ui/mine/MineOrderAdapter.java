/*
 * Holds the orders on the order list and binds each one to a row with shop, state, sum, time, its
 * goods and the pay, cancel and delete buttons. setData replaces the rows for page 1 and appends
 * later pages. Each row's goods go to a nested RecyclerView with its own
 * MIne_hui_order_son_Adapter. Taps on the shop name and the three buttons are passed to the
 * OnOrderListener, which does the work.
 */
package com.talvolix.lifes.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.adapter.MIne_hui_order_son_Adapter;
import com.talvolix.lifes.entity.MineOrderData;

import java.util.ArrayList;
import java.util.List;

/**
 * Order rows (mine_order_item_layout): shop and state, the goods (MIne_hui_order_son_Adapter, a
 * tap opens the order there), the sum and the pay / cancel / delete buttons the order offers.
 */
public class MineOrderAdapter extends RecyclerView.Adapter<MineOrderAdapter.ViewHolder> {

    /**
     * Told which order was tapped or which button was pressed.
     */
    public interface OnOrderListener {
        void onOpen(MineOrderData.DataBean.OrderInfoBean order);

        void onPay(MineOrderData.DataBean.OrderInfoBean order);

        void onCancel(MineOrderData.DataBean.OrderInfoBean order);

        void onDelete(MineOrderData.DataBean.OrderInfoBean order);
    }

    /**
     * Used to inflate the rows and to build each nested list's layout manager and adapter.
     */
    private final Context mContext;
    private final List<MineOrderData.DataBean.OrderInfoBean> mList = new ArrayList<>();
    private final OnOrderListener mListener;

    public MineOrderAdapter(Context context, OnOrderListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Page 1 replaces the rows, later pages are added after them.
     */
    public void setData(int page, List<MineOrderData.DataBean.OrderInfoBean> list) {
        // Page 1 clears the list first; a null list adds nothing but still redraws.
        if (page == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mine_order_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MineOrderData.DataBean.OrderInfoBean order = mList.get(position);
        // An order without shop info shows an empty shop name instead of failing.
        holder.mShopTv.setText(order.shop_info == null ? "" : order.shop_info.name);
        holder.mStateTv.setText(order.send_txt);
        // The price is shown as the order gives it, after the total prefix.
        holder.mPriceTv.setText("合计：¥" + order.getPrice());
        holder.mTimeTv.setText(order.getInput_time());
        // A new layout manager and adapter are made on every bind, so a recycled row never shows
        // the goods of the order it held before.
        holder.mProRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        holder.mProRecycler.setAdapter(new MIne_hui_order_son_Adapter(mContext, order.getOrder_id(), order.getPro_data()));
        // Each button shows only when its flag is exactly 1; any other value hides it. Because
        // visibility is set on every bind, a recycled row never keeps another order's button.
        holder.mPayTv.setVisibility(order.getPay_button() == 1 ? View.VISIBLE : View.GONE);
        holder.mCancelTv.setVisibility(order.getCancel_button() == 1 ? View.VISIBLE : View.GONE);
        holder.mDeleteTv.setVisibility(order.getDel_button() == 1 ? View.VISIBLE : View.GONE);
        // Only the shop name opens the order from this row. All four listeners are set on every
        // bind, so each one reports the order now at this position.
        holder.mShopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onOpen(order);
            }
        });
        holder.mPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPay(order);
            }
        });
        holder.mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCancel(order);
            }
        });
        holder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDelete(order);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mShopTv;
        private final TextView mStateTv;
        private final RecyclerView mProRecycler;
        private final TextView mPriceTv;
        private final TextView mTimeTv;
        private final TextView mPayTv;
        private final TextView mCancelTv;
        private final TextView mDeleteTv;

        ViewHolder(View itemView) {
            super(itemView);
            mShopTv = itemView.findViewById(R.id.order_shop_tv);
            mStateTv = itemView.findViewById(R.id.order_state_tv);
            mProRecycler = itemView.findViewById(R.id.order_pro_recycler);
            mPriceTv = itemView.findViewById(R.id.order_price_tv);
            mTimeTv = itemView.findViewById(R.id.order_time_tv);
            mPayTv = itemView.findViewById(R.id.order_pay_tv);
            mCancelTv = itemView.findViewById(R.id.order_cancel_tv);
            mDeleteTv = itemView.findViewById(R.id.order_delete_tv);
        }
    }
}
