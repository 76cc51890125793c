/*
 * Lists car-wash businesses in a RecyclerView, each row showing name, logo, service count, morning
 * and afternoon hours, address and distance, plus four clickable controls. setData replaces the
 * rows and a tag that picks the colour scheme, then refreshes the list. setOnItemClickListenter
 * must be called before rows are bound, since click handlers are attached during binding only when
 * a listener is present. Every handler passes the tapped view and the holder's current layout
 * position to that single listener, so the caller tells the controls apart by the view it
 * receives.
 */
package com.talvolix.lifes.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.ProfessCarData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.widget.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class ProfessWashAdapter extends RecyclerView.Adapter<ProfessWashAdapter.ViewHolder> {

    private Context context;
    List<ProfessCarData.DataBean.CarWashBusinessBean> mDataList;
    private OnItemClickListenter onItemClickListenter;
    /**
     * A tag of 1 gives a black service count with orange distance text; any other value gives an
     * orange count with grey distance text.
     */
    private int tag;
    /**
     * Holds the HTML for the row being bound; it is rebuilt on every bind and read only within
     * onBindViewHolder.
     */
    private String times;

    public ProfessWashAdapter(Context context) {
        this.context = context;
        this.mDataList = new ArrayList<>();
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not reach the rows until setData is called again.
     */
    public void setData(List<ProfessCarData.DataBean.CarWashBusinessBean> dataList, int tag) {
        this.mDataList.clear();
        this.mDataList.addAll(dataList);
        this.tag = tag;
        notifyDataSetChanged();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter) {
        this.onItemClickListenter = onItemClickListenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.profess_item_layout, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // A missing company name falls back to a placeholder label.
        if (mDataList.get(position).getCompanycn() == null) {
            holder.mTitleTv.setText("公司名称");
        } else {
            holder.mTitleTv.setText(mDataList.get(position).getCompanycn());
        }
        if (tag == 1) {
            // For times 12 this builds "已服务<font color='#000000'>12</font>次", which Html.fromHtml
            // below turns into styled text.
            times = "已服务<font color='#000000'>" + mDataList.get(position).getTimes() + "</font>次";
            holder.mKillTv.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            times = "已服务<font color='#FF9900'>" + mDataList.get(position).getTimes() + "</font>次";
            holder.mKillTv.setTextColor(context.getResources().getColor(R.color.grey));
        }
        // A reserve_status of 0 or below disables the order button and a positive one enables it;
        // both enabled state and visibility are set on every bind because holders are reused.
        holder.mBtnOrder.setEnabled(mDataList.get(position).reserve_status<=0?false:true);
        holder.mBtnOrder.setVisibility(View.VISIBLE);
        holder.mSerNumTv.setText(Html.fromHtml(times));

        GlideImgManager.loadImage(context, mDataList.get(position).getLogo(),
                holder.mProStoreImg);
        // Each time range is written only when both of its ends are present; else it is blank.
        if (mDataList.get(position).getStart_time_am() != null && mDataList.get(position).getEnd_time_am() != null) {
            holder.mMorningTimeTv.setText("上午：" + mDataList.get(position).getStart_time_am() + "—" + mDataList.get(position).getEnd_time_am());
        } else {
            holder.mMorningTimeTv.setText("");
        }
        if (mDataList.get(position).getStart_time_pm() != null && mDataList.get(position).getEnd_time_pm() != null) {
            holder.mAftTimeTv.setText("下午：" + mDataList.get(position).getStart_time_pm() + "—" + mDataList.get(position).getEnd_time_pm());
        } else {
            holder.mAftTimeTv.setText("");
        }
        // A missing address falls back to a placeholder label.
        if (mDataList.get(position).getAddress() == null) {
            holder.mAddDocTv.setText("公司地址");
        } else {
            holder.mAddDocTv.setText(mDataList.get(position).getAddress());
        }

        // A zero distance shows no distance.
        if (mDataList.get(position).getDistance() != 0) {
            // A distance of 3 shows "3km".
            holder.mKillTv.setText(mDataList.get(position).getDistance() + "km");
        } else {
            holder.mKillTv.setText("");
        }

        // Without a listener no handlers are attached, so the controls do nothing when tapped.
        if (onItemClickListenter != null) {
            holder.mBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so it reflects the row's current
                    // layout rather than the position passed at bind time.
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListenter.setOnItemClickListenter(holder.mBtn, layoutPosition);
                }
            });

            holder.mBtnOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListenter.setOnItemClickListenter(holder.mBtnOrder, layoutPosition);
                }
            });

            holder.mPhoneTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListenter.setOnItemClickListenter(holder.mPhoneTv, layoutPosition);
                }
            });

            holder.mMapTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListenter.setOnItemClickListenter(holder.mMapTv, layoutPosition);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTitleTv;
        private final TextView mSerNumTv;
        private final ImageView mProStoreImg;
        private final TextView mAddDocTv;
        private final TextView mKillTv;
        private final TextView mMorningTimeTv;
        private final TextView mAftTimeTv;
        private final TextView mPhoneTv;
        private final TextView mMapTv;
        private final Button mBtn;
        private final Button mBtnOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.titleTv);
            mSerNumTv = (TextView) itemView.findViewById(R.id.service_numTv);
            mProStoreImg = (ImageView) itemView.findViewById(R.id.pro_store_img);
            mAddDocTv = (TextView) itemView.findViewById(R.id.add_docTv);
            mKillTv = (TextView) itemView.findViewById(R.id.killTv);
            mMorningTimeTv = (TextView) itemView.findViewById(R.id.morning_time_tv);
            mAftTimeTv = (TextView) itemView.findViewById(R.id.aft_time_tv);
            mPhoneTv = (TextView) itemView.findViewById(R.id.phone_tv);
            mMapTv = (TextView) itemView.findViewById(R.id.map_tv);
            mBtn = (Button) itemView.findViewById(R.id.xiao_btn);
            mBtnOrder = (Button) itemView.findViewById(R.id.btn_order);
        }

    }
}
