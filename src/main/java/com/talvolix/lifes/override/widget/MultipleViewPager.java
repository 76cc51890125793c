/*
 * Wraps ViewPager with a switch for swipe paging. When setScrollable(false) is called, both touch
 * handlers return false without calling the superclass, so swipes neither change the page nor are
 * intercepted, and touches reach the child pages.
 */
package com.talvolix.lifes.override.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.talvolix.lifes.override.helper.Log;

public class MultipleViewPager extends ViewPager {

    private boolean mScrollable = true;

    public MultipleViewPager(Context context) {
        super(context);
    }

    public MultipleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return mScrollable && super.onTouchEvent(event);
        } catch (Throwable e) {
            Log.e(e.toString());
        }
        // If the superclass throws, the event is reported as handled exactly when scrolling is
        // enabled.
        return mScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return mScrollable && super.onInterceptTouchEvent(event);
        } catch (Throwable e) {
            Log.e(e.toString());
        }
        return mScrollable;
    }

    // 设置滑动
    public void setScrollable(boolean scrollable) {
        this.mScrollable = scrollable;
    }
}
