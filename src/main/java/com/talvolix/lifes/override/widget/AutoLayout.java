/*
 * Builds a set of tappable tags from FlowConfig items, one RelativeLayout wrapping a TextView per
 * item, added as children of AutoBaseLayout. Each wrapper stores its FlowConfig under
 * R.id.tag_key. A click reads that config back, toggles its selected flag, clears the flag on
 * every other tag and reports the tag to the listener, so at most one tag stays selected. Adding a
 * config or replacing the list rebuilds all children, while removing one deletes only its matching
 * wrapper.
 */
package com.talvolix.lifes.override.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvolix.lifes.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AutoLayout extends AutoBaseLayout implements View.OnClickListener {

    /**
     * Static, so ids from every AutoLayout instance come from one counter and do not repeat until
     * it wraps.
     */
    private static final AtomicInteger sNextGenerator = new AtomicInteger(1);

    private OnTagClickListener mOnTagClickListener;
    private List<FlowConfig>   mFlowConfigs;

    public AutoLayout(Context context) {
        super(context);

        init();
    }

    public AutoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public AutoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public AutoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag(R.id.tag_key);
        // Without a listener set, a click changes nothing, not even the selection.
        if (tag instanceof FlowConfig && mOnTagClickListener != null) {
            FlowConfig realFlowConfig = (FlowConfig) tag;
            realFlowConfig.selected = !realFlowConfig.selected;
            view.setSelected(realFlowConfig.selected);

            // Runs after the toggle, so tapping a selected tag deselects it and leaves every tag
            // unselected.
            changeAllViewStatus(view);

            mOnTagClickListener.onTagClick(view, realFlowConfig);
        }
    }

    public void changeAllViewStatus(View notThis) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);

            if (notThis == childView) {
                continue;
            }

            Object tag = childView.getTag(R.id.tag_key);
            if (tag instanceof FlowConfig) {
                FlowConfig realFlowConfig = (FlowConfig) tag;
                realFlowConfig.selected = false;
                childView.setSelected(false);
            }

        }
    }

    public void setFlowConfigs(List<FlowConfig> flowConfigs) {
        // The caller's list is stored by reference, so addFlowConfig and removeFlowConfig edit
        // that same list.
        mFlowConfigs = flowConfigs;

        notifyDataSetChanged();
    }

    public void addFlowConfig(int index, FlowConfig f) {
        if (null == f || mFlowConfigs == null) {
            return;
        }

        // The index is clamped. With 3 items, index -2 inserts at position 0 and index 5 appends
        // at the end.
        if (index < mFlowConfigs.size()) {
            mFlowConfigs.add(index <= 0 ? 0 : index, f);
        } else {
            mFlowConfigs.add(f);
        }

        notifyDataSetChanged();
    }

    public void removeFlowConfig(FlowConfig f) {
        if (null != f) {
            // Matching uses the same object and not equals. Walking backwards keeps the remaining
            // child indices valid after each removeView.
            mFlowConfigs.remove(f);

            // child views carry their config under R.id.tag_key
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View childView = getChildAt(i);
                if (childView.getTag(R.id.tag_key) == f) {
                    removeView(childView);
                }
            }
        }
    }

    public void notifyDataSetChanged() {
        // Every child is rebuilt from scratch, so each tag's selected state comes from its config
        // flag, and each config receives a fresh id.
        removeAllViews();

        if (mFlowConfigs != null) {
            for (FlowConfig flowConfig : mFlowConfigs) {
                inflateChildView(flowConfig);
            }
        }
    }

    private void inflateChildView(FlowConfig flowConfig) {
        if (flowConfig != null) {
            TextView textView = new TextView(getContext());
            int autoGenerateViewId = autoGenerateViewId();
            textView.setId(autoGenerateViewId);
            // The config records the id of its TextView, not of the wrapping RelativeLayout.
            flowConfig.id = autoGenerateViewId;
            textView.setText(flowConfig.content);
            textView.setSelected(flowConfig.selected);
            textView.setTextColor(flowConfig.color);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_10));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, unlike the text size and minimum width, which come
            // from dimension resources.
            lp.rightMargin = lp.leftMargin = 13;
            lp.bottomMargin = lp.topMargin = 6;
            textView.setLayoutParams(lp);

            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            relativeLayout.setOnClickListener(this);
            relativeLayout.setTag(R.id.tag_key, flowConfig);
            relativeLayout.setSelected(flowConfig.selected);
            relativeLayout.setGravity(Gravity.CENTER);
            relativeLayout.setMinimumWidth((int) getResources().getDimension(R.dimen.dp_30));
            relativeLayout.setBackgroundResource(flowConfig.background);
            relativeLayout.addView(textView);

            addView(relativeLayout);
        }
    }

    /**
     * A compare-and-set loop: it reads the counter, works out the next value and retries if
     * another thread changed the counter in between. It returns the value from before the
     * increment. After 0x00FFFFFF the counter wraps to 1, so 0 is never returned.
     */
    private int autoGenerateViewId() {
        AtomicInteger nextGenerator = sNextGenerator;
        final int MAX_VALUE = 0x00FFFFFF;
        for (; ; ) {
            int result = nextGenerator.get();
            int newValue = result + 1;
            if (newValue > MAX_VALUE) {
                newValue = 1; // Roll over to 1, not 0.
            }
            if (nextGenerator.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(View v, FlowConfig f);
    }
}
