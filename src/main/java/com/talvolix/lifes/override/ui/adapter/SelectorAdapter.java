/*
 * Shows IDNameBean names as a single-choice list. update stores each row's position in the
 * tag_key_number tag and shows bean.selected through the view's selected state. A click reads that
 * tag, marks only the tapped bean as selected, then asks for a redraw: with a RecyclerView it
 * refreshes the range of visible positions from its layout manager, without one only the tapped
 * row. The item listener is told last.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.IDNameBean;
import com.talvolix.lifes.override.base.adapter.RecyclerAdapter;
import com.talvolix.lifes.override.base.adapter.RecyclerHolder;
import com.talvolix.lifes.override.helper.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SelectorAdapter extends RecyclerAdapter {
    private final List<IDNameBean> mIDNameBeans;
    /**
     * May be null; it decides whether a click refreshes the visible range or just the tapped row.
     */
    private final RecyclerView mRecyclerView;

    public SelectorAdapter(Context context, RecyclerView recyclerView, List<IDNameBean> beans) {
        super(context);
        mIDNameBeans = beans;
        mRecyclerView = recyclerView;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectorHolder(LayoutInflater.from(mContext).inflate(R.layout.tab_popup_window_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof RecyclerHolder) {
            ((RecyclerHolder) holder).update(mIDNameBeans, position);
        }
    }

    @Override
    public int getItemCount() {
        return mIDNameBeans.size();
    }

    /**
     * Copies, sorts and returns the smallest or largest value. Example: [4, 2, 7] gives 2 for min
     * and 7 for max.
     */
    private int minMaxValue(int[] positions, boolean min) {
        List<Integer> list = new ArrayList<>();
        for (int position : positions) {
            list.add(position);
        }
        Collections.sort(list);
        return list.get(min ? 0 : positions.length - 1);
    }


    private final class SelectorHolder extends RecyclerHolder implements View.OnClickListener {
        private final TextView tv_name;

        public SelectorHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_tab_popup_window_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = (int) itemView.getTag(R.id.tag_key_number);
            for (int i = 0; i < mIDNameBeans.size(); i++) {
                // Exactly one flag stays set; a previously selected row that is off screen picks
                // up its cleared state when next bound.
                mIDNameBeans.get(i).selected = i == position;
            }
            if (mRecyclerView != null) {
                try {
                    // Defaults used when the layout manager is neither type: rows 0 to the tapped
                    // position are refreshed.
                    int minPos = 0;
                    int maxPos = position;
                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                    // GridLayoutManager extends LinearLayoutManager, so grids also take this
                    // branch.
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager=(LinearLayoutManager)layoutManager;
                        minPos=linearLayoutManager.findFirstVisibleItemPosition();
                        maxPos=linearLayoutManager.findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                        // One array serves both queries; minMaxValue copies the first result into
                        // a list before the second call overwrites it.
                        int[] positions = new int[manager.getSpanCount()];
                        minPos = minMaxValue(manager.findFirstVisibleItemPositions(positions), true);
                        maxPos = minMaxValue(manager.findLastVisibleItemPositions(positions), false);
                    }
                    // Example: visible rows 3 to 8 give a count of 8 - 3 + 1 = 6.
                    notifyItemRangeChanged(minPos, maxPos - minPos + 1);
                } catch (Exception e) {
                    Log.e(e.toString());
                    e.printStackTrace();
                }
            } else {
                notifyItemChanged(position);
            }
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(itemView, position);
        }

        @Override
        public BaseBean update(Collection source, int position) {
            // onClick reads the position from this tag.
            itemView.setTag(R.id.tag_key_number, position);
            // Unchecked cast: source must be a List of IDNameBean, which onBindViewHolder supplies
            // as mIDNameBeans.
            IDNameBean bean = ((List<IDNameBean>) source).get(position);
            itemView.setSelected(bean.selected);
            tv_name.setText(bean.name);
            return bean;
        }
    }
}
