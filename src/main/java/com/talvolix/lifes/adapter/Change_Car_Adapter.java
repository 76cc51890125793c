/*
 * Shows the cars given to setData as rows of plate number, default mark and check icon, and passes
 * each row tap to one listener with the row's position. The check follows clickPosition, which
 * changes only through setClickPosition and setData. A tap does not move the check by itself, so
 * the listener has to call setClickPosition.
 */
package com.talvolix.lifes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.CarManagerShowData;
import com.talvolix.lifes.inter.OnItemClickListenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The cars to choose from on the change-car screen. The chosen row shows a check; the default car
 * shows 默认.
 */
public class Change_Car_Adapter extends RecyclerView.Adapter<Change_Car_Adapter.ViewHolder> {

    /**
     * The chosen row, -1 while none is chosen.
     */
    public int clickPosition = -1;
    private Context context;
    /**
     * The adapter's own copy, never null, so getItemCount is 0 before the first setData.
     */
    private List<CarManagerShowData.DataBean.ResultBean> mDataList = new ArrayList<>();
    private OnItemClickListenter onItemClickListenter;

    public Change_Car_Adapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries; a new list drops the choice made in the old one.
     */
    public void setData(List<CarManagerShowData.DataBean.ResultBean> dataList) {
        mDataList.clear();
        // A null list leaves the adapter empty rather than failing.
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        clickPosition = -1;
        notifyDataSetChanged();
    }

    public void setClickPosition(int position) {
        clickPosition = position;
        // Every row is rebound because both the old and the new checked row must change; moving
        // the choice from row 2 to row 5 needs rows 2 and 5 redrawn.
        notifyDataSetChanged();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter) {
        this.onItemClickListenter = onItemClickListenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_change_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CarManagerShowData.DataBean.ResultBean bean = mDataList.get(position);
        holder.mPlateTv.setText(bean.getPlateNumber());
        // Only the string "1" shows the mark; null or any other value hides it without throwing.
        holder.mDefaultTv.setVisibility("1".equals(bean.getIs_default()) ? View.VISIBLE : View.GONE);
        // With clickPosition -1, or past the list's end, no row matches and every row shows
        // check_not.
        holder.mCheckImg.setImageResource(position == clickPosition ? R.mipmap.check_sel : R.mipmap.check_not);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (onItemClickListenter != null) {
                    // The position is read at tap time, so it stays right after rows move.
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
        private final ImageView mCheckImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mPlateTv = (TextView) itemView.findViewById(R.id.car_plate_tv);
            mDefaultTv = (TextView) itemView.findViewById(R.id.car_default_tv);
            mCheckImg = (ImageView) itemView.findViewById(R.id.car_check_img);
        }
    }
}
