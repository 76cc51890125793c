/*
 * Binds shop entries to rows showing logo, name, address, buyer count, distance, coupon tag and a
 * discount label, and reports taps on the row or its buy button to one listener. setData replaces
 * the held list and refreshes the whole view; onBindViewHolder then decides, field by field,
 * whether to fill, hide or relabel each widget. The same OnItemClickListenter receives both kinds
 * of tap, and the view argument (itemView or mBuyBtn) tells them apart. Click handlers are
 * attached only when a listener was set before the row is bound.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.HomeData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.widget.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class TestHomeMaiAdapter extends RecyclerView.Adapter<TestHomeMaiAdapter.ViewHolder> {
    private Context context;
    /**
     * Created in the constructor and refilled in place by setData, so it starts empty rather than
     * null.
     */
    private List<HomeData.DataBean.BussinessBean> mDataList;
    OnItemClickListenter onItemClickListenter;

    public TestHomeMaiAdapter(Context context){
        this.context=context;
        mDataList = new ArrayList<>();
    }
    public void setData(List<HomeData.DataBean.BussinessBean> mDataList){
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter){
        this.onItemClickListenter=onItemClickListenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate( R.layout.test_home_mai_item_layout,parent,false);
        ViewHolder holder= new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The logo goes to GlideImgManager only when the URL is non-null, non-empty and not the
        // literal "null" text.
        if(mDataList.get(position).getLogo()!=null && !mDataList.get(position).getLogo().equals("") && !mDataList.get(position).getLogo().equals("null")){
              GlideImgManager.loadImage(context,mDataList.get(position).getLogo(), holder . mImg);
        }
        if(mDataList.get(position).getShopsname()!=null && !mDataList.get(position).getShopsname().equals("") && !mDataList.get(position).getShopsname().equals("null")){
            holder.mTitleTv.setText(mDataList.get(position).getShopsname());
        }

        if(mDataList.get(position).getAddress()!=null && !mDataList.get(position).getAddress().equals("") && !mDataList.get(position).getAddress().equals("null")){
            holder.mAddTv.setText(mDataList.get(position).getAddress());
        }

        // A missing, empty, "null" or "0" count hides the number view and shows a fixed label
        // instead; any other value is shown as is, followed by a suffix label.
        if(mDataList.get(position).getPersonNum()==null ||  mDataList.get(position).getPersonNum().equals("") ||  mDataList.get(position).getPersonNum().equals("null") || mDataList.get(position).getPersonNum().equals("0")){
            holder.mPersonTv.setVisibility(View.GONE);
            holder.mBoughtTv.setText("暂无购买人数");
        }else{
            holder.mPersonTv.setVisibility(View.VISIBLE);
            holder.mBoughtTv.setText("人已买单");
            holder.mPersonTv.setText(mDataList.get(position).getPersonNum());
        }

        // Distance is a double here: exactly zero hides the view, and any other value is printed
        // in its default string form, so 1.5 becomes "1.5km".
        if(mDataList.get(position).getDistance()!=0.00){
            holder.mKillTv.setVisibility(View.VISIBLE);
            holder.mKillTv.setText(mDataList.get(position).getDistance()+"km");
        }else{
            holder.mKillTv.setVisibility(View.GONE);
        }

        // A couponOpen of "0" hides the coupon tag; any other value shows the coupon text.
        if(mDataList.get(position).getCouponOpen().equals("0")){
            holder.mSignTv.setVisibility(View.GONE);
        }else{
            holder.mSignTv.setVisibility(View.VISIBLE);
            holder.mSignTv.setText(mDataList.get(position).getCoupon());
        }

        // A discount of exactly 10.0 hides the label but keeps its space (INVISIBLE). Otherwise
        // the label is built as HTML: discount_name in small type, the first character of the
        // number at normal size, then the rest small with the unit. For 8.5, String.valueOf gives
        // "8.5", so "8" is normal size and ".5" plus the unit are small.
        if(mDataList.get(position).getDiscount()!=10.0){
            String html = "<font><small>" +mDataList.get(position).getDiscount_name()+ "</small>" +
                    String.valueOf(mDataList.get(position).getDiscount()).substring(0,1) +
                    "<small>" + String.valueOf(mDataList.get(position).getDiscount()).substring(1) + "折</small></font>";
            holder.mZheTv.setVisibility(View.VISIBLE);
            holder.mZheTv.setText(Html.fromHtml(html));
        }else{
            holder.mZheTv.setVisibility(View.INVISIBLE);
        }

        if(onItemClickListenter!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position=holder.getLayoutPosition();
                    onItemClickListenter.setOnItemClickListenter(holder.itemView,position);

                }
            });
            // The buy button passes itself as the view, so the listener can tell a buy tap from a
            // row tap at the same position.
            holder.mBuyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position=holder.getLayoutPosition();
                    onItemClickListenter.setOnItemClickListenter(holder.mBuyBtn,position);

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Returns the number of held entries, 0 before setData.
        return mDataList.size() == 0 ? 0 : mDataList.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so binding does not search the layout
     * each time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mImg;
        private final TextView mTitleTv;
        private final TextView mAddTv;
        private final TextView mSignTv;
        private final TextView mReturnTv;
        private final TextView mPersonTv;
        private final TextView mZheTv;
        private final TextView mKillTv;
        private final Button mBuyBtn;
        private final TextView mBoughtTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImg=itemView.findViewById(R.id.mai_img);
            mTitleTv=itemView.findViewById(R.id.titleTv);
            mAddTv=itemView.findViewById(R.id.main_addTv);
            mSignTv=itemView.findViewById(R.id.signTv);
            mReturnTv=itemView.findViewById(R.id.returnTv);
            mPersonTv=itemView.findViewById(R.id.personTv);
            mZheTv=itemView.findViewById(R.id.zheTv);
            mKillTv=itemView.findViewById(R.id.killTv);
            mBuyBtn=itemView.findViewById(R.id.buy_btn);
            mBoughtTv=itemView.findViewById(R.id.test_tv);

        }
    }
}
