/*
 * Shows the products of one order as RecyclerView rows, each with an image, title, spec text,
 * price and quantity. The product list and the order id come in through the constructor;
 * onCreateViewHolder inflates a row into a Holder, whose views are filled by its view binder, and
 * onBindViewHolder writes one product into it. A tap on any row opens HuiOrderDetailActivity with
 * the same order id, because the id belongs to the adapter rather than to a product.
 */
package com.talvolix.lifes.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.MineOrderData;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.ui.activity.shop.HuiOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MIne_hui_order_son_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MineOrderData.DataBean.OrderInfoBean.ProDataBean> mProductList = new ArrayList<>();
    Context context;
    private String mOrderId;

    /**
     * dataList is kept as given, replacing the empty initial list; a null list makes getItemCount
     * return zero.
     */
    public MIne_hui_order_son_Adapter(Context context, String orderId, List<MineOrderData.DataBean.OrderInfoBean.ProDataBean> dataList) {
        this.context = context;
        this.mOrderId = orderId;
        mProductList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // Holder is an inner class, so it is created through this adapter to reach context and
        // mOrderId in its click handler.
        return this.new Holder(layoutInflater.inflate(R.layout.item_jd_detail_product, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Holder viewHolder = (Holder) holder;
        MineOrderData.DataBean.OrderInfoBean.ProDataBean proBean = mProductList.get(position);
        GlideManager.imageLoader(context,viewHolder.ivIcon, proBean.pic);
        viewHolder.tvTracks.get(0).setText(proBean.title);
        // A pay_price of 0 blanks both the spec text and the price; otherwise a pay_price of 25
        // shows "¥25".
        if (proBean.pay_price == 0){
            viewHolder.tvTracks.get(1).setText("");
            viewHolder.tvTracks.get(2).setText("");
        }else {
            viewHolder.tvTracks.get(1).setText(proBean.param);
            viewHolder.tvTracks.get(2).setText("¥" + proBean.pay_price);
        }
        // A num of 3 shows "x 3".
        viewHolder.tvTracks.get(3).setText("x " + proBean.num);
    }

    @Override
    public int getItemCount() {
        return mProductList == null ? 0 : mProductList.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.item_detail_icon)
        ImageView ivIcon;
        @BindViews({R.id.item_detail_title, R.id.item_detail_info,
                R.id.item_detail_price, R.id.item_detail_num})
        List<TextView> tvTracks;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is the click target, so a tap anywhere on it opens the order.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, HuiOrderDetailActivity.class);
            intent.putExtra("orderId",mOrderId);
            context.startActivity(intent);
        }
    }

}
