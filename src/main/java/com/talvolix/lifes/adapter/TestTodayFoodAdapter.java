/*
 * Binds shop-list entries to rows with logo, name, buyer count, a name line, a discount label, a
 * marker driven by is_cash, and a distance, and reports row and buy-button taps to a listener.
 * setData replaces the held list and refreshes everything; onBindViewHolder then shows, hides or
 * relabels each widget from the entry's fields. Discount and distance arrive as strings here, so
 * the checks compare text such as "10" and "0.00" rather than numbers. Click handlers are attached
 * only when a listener was set before binding.
 */
package com.talvolix.lifes.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.TestTodayOrderData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.widget.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class TestTodayFoodAdapter extends RecyclerView.Adapter<TestTodayFoodAdapter.ViewHolder> {
    private Context context;
    /**
     * Created in the constructor and refilled in place by setData, so it starts empty rather than
     * null.
     */
    private List<TestTodayOrderData.DataBean.ShopListBean> mDataList;
    OnItemClickListenter onItemClickListenter;

    public TestTodayFoodAdapter(Context context){
        this.context=context;
        mDataList = new ArrayList<>();
    }
    public void setData(List<TestTodayOrderData.DataBean.ShopListBean> mDataList){
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter){
        this.onItemClickListenter=onItemClickListenter;
    }

    @Override
    public TestTodayFoodAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate( R.layout.test_home_food_item_layout,parent,false);
        TestTodayFoodAdapter.ViewHolder holder= new TestTodayFoodAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TestTodayFoodAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Only a null logo is skipped here; empty text still goes to GlideImgManager.
        if(mDataList.get(position).getShops_logo()!=null){
           GlideImgManager.loadImage(context,mDataList.get(position).getShops_logo(), holder .mImg);
        }
        if(mDataList.get(position).getShopsname()!=null && !mDataList.get(position).getShopsname().equals("") && !mDataList.get(position).getShopsname().equals("null")){
            holder.mTitleTv.setText(mDataList.get(position).getShopsname());
        }
        // A null, empty or "null" count hides both the count and the view before it and shows a
        // fixed label. The text "0" is not treated as missing here and is shown as a count.
        if(mDataList.get(position).getPersonNum()==null || mDataList.get(position).getPersonNum().equals("") || mDataList.get(position).getPersonNum().equals("null")){
            holder.mAllTv.setVisibility(View.GONE);
            holder.mPersonTv.setVisibility(View.GONE);
            holder.mLastTv.setText("暂无买单人数");
        }else{
            holder.mAllTv.setVisibility(View.VISIBLE);
            holder.mPersonTv.setVisibility(View.VISIBLE);
            holder.mLastTv.setText("人买单");
            holder.mPersonTv.setText(mDataList.get(position).getPersonNum());
        }
        // TextUtils.isEmpty treats null and "" alike. With a name, the text and its companion view
        // show; otherwise both become INVISIBLE, so they still take up their space in the row.
        if(!TextUtils.isEmpty(mDataList.get(position).getName())){
            holder.mDocTv.setText(mDataList.get(position).getName());
            holder.mDocTv.setVisibility(View.VISIBLE);
            holder.mRecTv.setVisibility(View.VISIBLE);
        }else{
            holder.mDocTv.setVisibility(View.INVISIBLE);
            holder.mRecTv.setVisibility(View.INVISIBLE);
        }

        // Empty, null or exactly "10" hides the label. For any other value the first character is
        // normal size and the rest is small with the unit, so "8.5" gives "8" followed by a small
        // ".5" and the unit.
        if(TextUtils.isEmpty(mDataList.get(position).getDiscount())|| mDataList.get(position).getDiscount().equals("10")){
            holder.mZheTv.setVisibility(View.GONE);
        }else{
            holder.mZheTv.setVisibility(View.VISIBLE);
            String disount = mDataList.get(position).getDiscount();
            String html = disount.substring(0,1)+"<font><small>"+disount.substring(1)+"折</small></font>";
            // "".equals is null-safe, so a null discount_name falls into the else branch and gets
            // the prefix.
            if("".equals(mDataList.get(position).getDiscount_name())){
                holder.mZheTv.setText(Html.fromHtml(html));
            }else{
                holder.mZheTv.setText("首单"+Html.fromHtml(html));
            }
        }
        // Only the text "0" hides the marker; null or any other value shows it.
        if("0".equals(mDataList.get(position).getIs_cash())){
            holder.mReturnTv.setVisibility(View.INVISIBLE);
        }else{
            holder.mReturnTv.setVisibility(View.VISIBLE);
        }

        // Distance is hidden for null, empty, "null" or exactly "0.00"; other text such as "0" or
        // "1.20" is shown with "km" appended.
        if(mDataList.get(position).getDistance()==null ||  mDataList.get(position).getDistance().equals("") ||  mDataList.get(position).getDistance().equals("null") || mDataList.get(position).getDistance().equals("0.00")){
            holder.mKillTv.setVisibility(View.GONE);
        }else{
            holder.mKillTv.setVisibility(View.VISIBLE);
            holder.mKillTv.setText(mDataList.get(position).getDistance()+"km");
        }

        if(onItemClickListenter!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position=holder.getLayoutPosition();
                    onItemClickListenter.setOnItemClickListenter(holder.itemView,position);
                }
            });
            // The buy button passes itemView, the same view the row tap passes, together with the
            // current layout position.
            holder.mBuyBtn.setOnClickListener(new View.OnClickListener() {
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
    /**
     * Looks up the row's views once, when a row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mImg;
        private final TextView mTitleTv;
        private final TextView mRecTv;
        private final TextView mDocTv;
        private final TextView mSignTv;
        private final TextView mReturnTv;
        private final TextView mPersonTv;
        private final TextView mZheTv;
        private final TextView mAllTv;
        private final TextView mLastTv;
        private final TextView mKillTv;
        private final Button mBuyBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
           mImg= itemView.findViewById(R.id.food_img);
           mTitleTv= itemView.findViewById(R.id.titleTv);
           mRecTv= itemView.findViewById(R.id.rec_tv);
           mDocTv= itemView.findViewById(R.id.food_docTv);
           mSignTv= itemView.findViewById(R.id.signTv);
           mReturnTv= itemView.findViewById(R.id.returnTv);
           mPersonTv= itemView.findViewById(R.id.personTv);
           mZheTv= itemView.findViewById(R.id.zheTv);
           mAllTv= itemView.findViewById(R.id.alTv);
           mLastTv= itemView.findViewById(R.id.lastTv);
           mKillTv= itemView.findViewById(R.id.killTv);
           mBuyBtn= itemView.findViewById(R.id.buy_btn);

        }
    }
}
