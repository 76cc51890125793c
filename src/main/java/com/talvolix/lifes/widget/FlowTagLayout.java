package com.talvolix.lifes.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.talvolix.lifes.inter.OnInitSelectedPosition;
import com.talvolix.lifes.inter.OnTagClickListener;
import com.talvolix.lifes.inter.OnTagSelectListener;
import com.talvolix.lifes.override.widget.AutoBaseLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag cloud: shows one view per adapter item, wrapped into rows, and tracks which tags are
 * selected.
 * <p>
 * In {@link #FLOW_TAG_CHECKED_NONE} mode a tap only reaches the {@link OnTagClickListener}. In
 * single mode a tap selects that tag and clears the others (tapping the selected one clears it);
 * in multi mode a tap toggles the tag. Either way the {@link OnTagSelectListener} then gets the
 * selected positions in ascending order. If the adapter implements {@link OnInitSelectedPosition},
 * it decides the selection each time the data is (re)loaded.
 */
public class FlowTagLayout extends AutoBaseLayout {

    /**
     * 不可选中
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    /**
     * 单选
     */
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    /**
     * 多选
     */
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private OnTagClickListener mOnTagClickListener;
    private OnTagSelectListener mOnTagSelectListener;

    /**
     * Selection per position, rebuilt with the views.
     */
    private final List<Boolean> mChecked = new ArrayList<>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reloadData();
    }

    /**
     * One of {@link #FLOW_TAG_CHECKED_NONE}, {@link #FLOW_TAG_CHECKED_SINGLE},
     * {@link #FLOW_TAG_CHECKED_MULTI}.
     */
    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        mOnTagSelectListener = onTagSelectListener;
    }

    /**
     * 当前选中的位置，升序
     */
    public List<Integer> getSelectedList() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < mChecked.size(); i++) {
            if (mChecked.get(i)) {
                selected.add(i);
            }
        }
        return selected;
    }

    /**
     * Rebuilds every tag view from the adapter and resets the selection.
     */
    private void reloadData() {
        removeAllViews();
        mChecked.clear();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View childView = mAdapter.getView(i, null, this);
            boolean checked = mTagCheckMode != FLOW_TAG_CHECKED_NONE
                    && mAdapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i);
            mChecked.add(checked);
            childView.setSelected(checked);
            addView(childView);
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(v, position);
                }
            });
        }
    }

    private void onTagClick(View view, int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            boolean checked = !mChecked.get(position);
            for (int i = 0; i < mChecked.size(); i++) {
                boolean value = i == position && checked;
                mChecked.set(i, value);
                getChildAt(i).setSelected(value);
            }
        } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
            boolean checked = !mChecked.get(position);
            mChecked.set(position, checked);
            view.setSelected(checked);
        }

        if (mOnTagClickListener != null) {
            mOnTagClickListener.onItemClick(this, view, position);
        }
        if (mTagCheckMode != FLOW_TAG_CHECKED_NONE && mOnTagSelectListener != null) {
            mOnTagSelectListener.onItemSelect(this, getSelectedList());
        }
    }
}
