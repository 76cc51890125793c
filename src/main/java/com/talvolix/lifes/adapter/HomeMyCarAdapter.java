/*
 * Keeps its own copy of the cars given to setData and redraws every row after each call. Each
 * bound row takes plate number and default flag from the entry at its position and forwards taps
 * to the listener, with the position read when the tap happens. No row is marked as chosen; what a
 * tap does is decided by the listener alone.
 */
package com.talvolix.lifes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.CarManagerShowData;
import com.talvolix.lifes.inter.OnItemClickListenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cars on the my-cars screen: plate number, a 默认 mark on the default car, and a
 * delete hint. A tap on a row goes to the listener with the row's position.
 */
public class HomeMyCarAdapter extends RecyclerView.Adapter<HomeMyCarAdapter.ViewHolder> {

    private Context context;
    /**
     * Never null, so getItemCount answers 0 before any data arrives.
     */
    private List<CarManagerShowData.DataBean.ResultBean> mDataList = new ArrayList<>();
    private OnItemClickListenter onItemClickListenter;

    public HomeMyCarAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries, so the caller may clear its own list before the next answer.
     */
    public void setData(List<CarManagerShowData.DataBean.ResultBean> dataList) {
        mDataList.clear();
        // A null list is taken as an empty one.
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter) {
        this.onItemClickListenter = onItemClickListenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_my_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CarManagerShowData.DataBean.ResultBean bean = mDataList.get(position);
        holder.mPlateTv.setText(bean.getPlateNumber());
        // Only "1" marks the default car; a null flag hides the mark without throwing.
        holder.mDefaultTv.setVisibility("1".equals(bean.getIs_default()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing.
                if (onItemClickListenter != null) {
                    // getLayoutPosition is read at tap time, not captured at bind, so the position
                    // matches the row even after the list changed.
                    onItemClickListenter.setOnItemClickListenter(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mPlateTv;
        private final TextView mDefaultTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mPlateTv = (TextView) itemView.findViewById(R.id.car_plate_tv);
            mDefaultTv = (TextView) itemView.findViewById(R.id.car_default_tv);
        }
    }
}
