/*
 * TabLayout that passes each scroll change, after the normal handling, to one optional callback
 * along with the new and old scroll offsets.
 */
package com.talvolix.lifes.override.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class ScrollTableLayout extends TabLayout {

    private OnScrollCallback mOnScrollCallback;

    public ScrollTableLayout(Context context) {
        super(context);
    }

    public ScrollTableLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (null != mOnScrollCallback) {
            mOnScrollCallback.onSlidingChanged(l,t,oldl,oldt);
        }
    }

    public interface OnScrollCallback {
        void onSlidingChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Replaces any earlier callback, and null stops forwarding. It returns this as a TabLayout so
     * calls can be chained.
     */
    public TabLayout setOnScrollCallback(OnScrollCallback callback) {
        mOnScrollCallback = callback;
        return this;
    }
}
