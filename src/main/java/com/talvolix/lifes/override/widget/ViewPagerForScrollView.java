package com.talvolix.lifes.override.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager for use inside a ScrollView: it takes the height of the current page instead of
 * filling the scroll view. Each page registers its root view with {@link #setObjectForPosition};
 * the pager re-measures whenever the selected page changes.
 */
public class ViewPagerForScrollView extends ViewPager {

    private final Map<Integer, View> mObjects = new HashMap<>();

    public ViewPagerForScrollView(@NonNull Context context) {
        super(context);
        init();
    }

    public ViewPagerForScrollView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    /**
     * 登记某页的根视图，之后该页被选中时按它的高度测量
     */
    public void setObjectForPosition(View view, int position) {
        mObjects.put(position, view);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View current = mObjects.get(getCurrentItem());
        if (current != null) {
            // The page is asked for its natural height at this pager's width.
            current.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = current.getMeasuredHeight();
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
