package com.talvolix.lifes.override.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's own ScrollView type, used by layouts under this name. It scrolls as the platform
 * ScrollView does.
 */
public class ScrollView extends android.widget.ScrollView {

    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
