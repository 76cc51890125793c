/*
 * Lists shops from a search result in a RecyclerView, with the search keyword coloured in each
 * shop name. setData swaps in new rows and the keyword together and refreshes; onBindViewHolder
 * then fills name, logo, address, buyer count, discount, distance, coupon and cash-back tags,
 * treating null, empty and the text "null" as missing for several of these fields. Taps on the row
 * and on its buy button both go to the listener from setOnItemClickListenter with the row view and
 * its layout position, so the caller cannot tell the two apart.
 */
package com.talvolix.lifes.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.SearchData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.widget.GlideImgManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchPayAdapter extends RecyclerView.Adapter<SearchPayAdapter.ViewHolder> {

    private Context context;
    private List<SearchData.DataBean.BussinessBean> mDataList;
    OnItemClickListenter onItemClickListenter;
    /**
     * Set together with the rows in setData so the highlight always matches the current result.
     */
    private String keyWord;

    public SearchPayAdapter(Context context) {
        this.context = context;
        mDataList = new ArrayList<>();
    }

    public void setData(List<SearchData.DataBean.BussinessBean> dataList, String keyWord) {
        this.mDataList.clear();
        this.keyWord = keyWord;
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter) {
        this.onItemClickListenter = onItemClickListenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.test_home_mai_item_layout, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Null, empty or the literal text "null" shows a placeholder; any other name is shown with
        // the keyword highlighted.
        if (mDataList.get(position).getShopsname() == null || mDataList.get(position).getShopsname().equals("") || mDataList.get(position).getShopsname().equals("null") ) {
            holder.mTitleTv.setText("暂无信息");
        } else {
            SpannableString spannableString = matcherSearchText(mDataList.get(position).getShopsname(), keyWord);
            holder.mTitleTv.setText(spannableString);
        }

        // The logo is only loaded when it is present and not the text "null".
        if (mDataList.get(position).getLogo() != null && !mDataList.get(position).getLogo().equals("") && !mDataList.get(position).getLogo().equals("null")) {
            GlideImgManager.loadImage(context, mDataList.get(position).getLogo(), holder.mImg);
        }
        if (mDataList.get(position).getAddress() != null && !mDataList.get(position).getAddress().equals("") && !mDataList.get(position).getAddress().equals("null") ) {
            holder.mAddTv.setText(mDataList.get(position).getAddress());
        }

        // A missing or zero count hides mBoughtTv and shows a placeholder instead of a number.
        if (mDataList.get(position).getPersonNum() == null || mDataList.get(position).getPersonNum().equals("") || mDataList.get(position).getPersonNum().equals("null") || mDataList.get(position).getPersonNum().equals("0")) {
            holder.mBoughtTv.setVisibility(View.GONE);
            holder.mPersonTv.setText("暂无买单人数");
        } else {
            holder.mBoughtTv.setVisibility(View.VISIBLE);
            holder.mPersonTv.setText(mDataList.get(position).getPersonNum());
        }

        // A discount of 10 hides the label; INVISIBLE keeps its space so the row layout does not
        // shift.
        if (mDataList.get(position).getDiscount() != 10) {
            // For a discount whose text is "85", the first character "8" is full size and "5折" is
            // small, all after the small discount_name; a one-character value leaves only "折" in
            // the small tail.
            String htmlStr = "<font><small>" + mDataList.get(position).getDiscount_name() + "</small>" + String.valueOf(mDataList.get(position).getDiscount()).substring(0, 1) +
                    "<small>" + String.valueOf(mDataList.get(position).getDiscount()).substring(1) + "折</small></font>";
            holder.mZheTv.setVisibility(View.VISIBLE);
            holder.mZheTv.setText(Html.fromHtml(htmlStr));
        } else {
            holder.mZheTv.setVisibility(View.INVISIBLE);
        }

        // A zero distance removes the view entirely; otherwise 3 shows "3km".
        if (mDataList.get(position).getDistance() != 0) {
            holder.mKillTv.setVisibility(View.VISIBLE);
            holder.mKillTv.setText(mDataList.get(position).getDistance() + "km");
        } else {
            holder.mKillTv.setVisibility(View.GONE);
        }

        // A couponOpen of "0" hides the coupon tag; any other value shows the coupon text.
        if (mDataList.get(position).getCouponOpen().equals("0")) {
            holder.mSignTv.setVisibility(View.GONE);
        } else {
            holder.mSignTv.setVisibility(View.VISIBLE);
            holder.mSignTv.setText(mDataList.get(position).getCoupon());

        }

        // An is_cash of "0" hides the cash-back tag; any other value shows it.
        if (mDataList.get(position).getIs_cash().equals("0")) {
            holder.mReturnTv.setVisibility(View.GONE);
        } else {
            holder.mReturnTv.setVisibility(View.VISIBLE);
        }

        if (onItemClickListenter != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListenter.setOnItemClickListenter(holder.itemView, layoutPosition);
                }
            });

            // The buy button reports holder.itemView, not itself, so the listener gets the same
            // view as a row tap.
            holder.mBuyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListenter.setOnItemClickListenter(holder.itemView, layoutPosition);
                }
            });
        }

    }

    //关键字高亮变色
    public SpannableString matcherSearchText(String text,String keyword) {
        // Pattern.quote makes the keyword match literally, so characters such as "." or "+" match
        // only themselves; every non-overlapping occurrence is coloured orange. With keyword "洗"
        // in "洗车洗衣", characters 0–1 and 2–3 are coloured; an empty keyword only yields zero-width
        // matches, so nothing is coloured.
        SpannableString ss = new SpannableString(text);
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        Matcher m = p.matcher(ss);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9900")),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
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

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.mai_img);
            mTitleTv = (TextView) itemView.findViewById(R.id.titleTv);
            mAddTv = (TextView) itemView.findViewById(R.id.main_addTv);
            mSignTv = (TextView) itemView.findViewById(R.id.signTv);
            mReturnTv = (TextView) itemView.findViewById(R.id.returnTv);
            mPersonTv = (TextView) itemView.findViewById(R.id.personTv);
            mZheTv = (TextView) itemView.findViewById(R.id.zheTv);
            mKillTv = (TextView) itemView.findViewById(R.id.killTv);
            mBuyBtn = (Button) itemView.findViewById(R.id.buy_btn);
            mBoughtTv = (TextView) itemView.findViewById(R.id.test_tv);
        }

    }
}
