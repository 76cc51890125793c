package com.talvolix.lifes.override.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that is always square: its height is set to the width it is given.
 */
public class WidthHeightLayout extends RelativeLayout {

    public WidthHeightLayout(Context context) {
        super(context);
    }

    public WidthHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured again with the resulting width on both sides, so children are laid out in a
        // square.
        int square = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(square, square);
    }
}
