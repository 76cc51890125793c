/*
 * Draws a circular progress indicator. An outer stroked ring appears once progress is non-zero,
 * and an inner filled wedge sweeps clockwise from the top in proportion to current over total.
 * Colours and stroke widths come from a CircleProgressConfigBean, which can be swapped at any time
 * and is applied to both paints by initPaintOther. Progress is stored in degrees, and reaching a
 * full turn posts a completion callback.
 */
package com.talvolix.lifes.override.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.talvolix.lifes.override.helper.Log;

import java.io.Serializable;

public final class CircleProgress extends View {

    private Paint                     mOuterPaint;
    private Paint                     mInnerPaint;
    private RectF                     mOval;
    private float                     mCurrentProgress;
    private float                     mTotalProgress;
    private CircleProgressConfigBean  mCircleProgressConfigBean;
    private OnCompleteListener        mOnCompleteListener;

    public CircleProgress(Context context) {
        super(context);

        init();
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        mOval = new RectF();

        mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInnerPaint.setDither(true);
        mInnerPaint.setAntiAlias(true);
        mInnerPaint.setStyle(Paint.Style.FILL);

        mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOuterPaint.setDither(true);
        mOuterPaint.setAntiAlias(true);
        mOuterPaint.setStyle(Paint.Style.STROKE);

        mCircleProgressConfigBean = new CircleProgressConfigBean();

        initPaintOther();
    }

    /**
     * Each paint is set in its own try block, so a config whose inner or outer part is null still
     * applies the other part and logs the failure.
     */
    private void initPaintOther() {
        try {
            mInnerPaint.setStrokeWidth(mCircleProgressConfigBean.inner.width);
            mInnerPaint.setColor(mCircleProgressConfigBean.inner.color);
        } catch (Exception e) {
            Log.e(e.toString());
        }

        try {
            mOuterPaint.setStrokeWidth(mCircleProgressConfigBean.outer.width);
            mOuterPaint.setColor(mCircleProgressConfigBean.outer.color);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth(), h = getHeight();

        // Centres a square with side min(w, h). For w=200 and h=100, offset=50 and the oval spans x
        // 50..150 and y 0..100.
        if (w > h) {
            int offset = (w - h) / 2;

            mOval.set(offset, 0, w - offset, h);
        } else {
            int offset = (h - w) / 2;

            mOval.set(0, offset, w, h - offset);
        }

        // No ring is drawn at zero progress. The radius subtracts the full stroke width so the
        // stroke stays inside the square. A width of 100 and a stroke of 3 give a radius of 48.5,
        // so the outer edge lands at 50.
        if (0 != this.mCurrentProgress) {
            float x1 = mOval.left + mOval.width() / 2;
            float y1 = mOval.top + mOval.height() / 2;
            float radius = (mOval.width() - mOuterPaint.getStrokeWidth()) / 2;

            canvas.drawCircle(x1, y1, radius, mOuterPaint);
        }

        if (mCircleProgressConfigBean != null) {
            // Shrinks the oval by half the ring's stroke plus the gap. A stroke of 3 and space of
            // 10 give an inset of 11.5 on every side. mOval is reset at the start of each draw, so
            // the insets do not build up.
            float inset = mOuterPaint.getStrokeWidth() / 2 + mCircleProgressConfigBean.space;

            mOval.inset(inset, inset);
        }

        // In Canvas angles 270 is the top of the circle, a positive sweep runs clockwise, and
        // useCenter true draws a filled pie slice.
        canvas.drawArc(mOval, 270, mCurrentProgress, true, mInnerPaint);
    }

    public void setCircleProgressConfigBean(CircleProgressConfigBean circleProgressConfigBean) {
        mCircleProgressConfigBean = circleProgressConfigBean;

        initPaintOther();
        postInvalidate();
    }

    public void setProgress(float total, float current) {
        setTotalProgress(total);
        setCurrentProgress(current);
    }

    public void setCurrentProgress(final float currentProgress) {
        // Progress is turned into degrees: a total of 50 and a current of 25 give 180. The sign of
        // current is dropped. This uses whatever total was set before it, which is why setProgress
        // sets the total first.
        mCurrentProgress = Math.abs(currentProgress) / mTotalProgress * 360;

        postInvalidate();

        // The callback is posted every time a value of 360 or more is set, so repeated calls post
        // repeated callbacks.
        if (this.mCurrentProgress >= 360 && mOnCompleteListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    mOnCompleteListener.complete();

                    Runtime.getRuntime().gc();
                }
            });
        }
    }

    public void setTotalProgress(final float totalProgress) {
        mTotalProgress = Math.abs(totalProgress);
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    public interface OnCompleteListener {

        void complete();

    }

    /**
     * A default bean has two paints of width 3 and a 10 pixel gap between the ring and the wedge.
     */
    public static final class CircleProgressConfigBean implements Serializable {
        public PaintConfig inner;
        public PaintConfig outer;

        public float space = 10;

        public CircleProgressConfigBean() {
            this.inner = new PaintConfig();
            this.outer = new PaintConfig();
        }

        public CircleProgressConfigBean(PaintConfig outer, PaintConfig inner) {
            this.outer = outer;
            this.inner = inner;
        }

        public CircleProgressConfigBean(float space) {
            this();

            this.space = space;
        }

        public CircleProgressConfigBean(float space, PaintConfig outer, PaintConfig inner) {
            this(outer, inner);

            this.space = space;
        }

        /**
         * PaintConfig is an inner class, not a static one, so it can only be created through a
         * bean instance, as in bean.new PaintConfig(color, width).
         */
        public final class PaintConfig implements Serializable {

            public int   color = Color.parseColor("#F5F5F5");
            public float width = 3;

            public PaintConfig() {
            }

            public PaintConfig(int color, float width) {
                this.color = color;
                this.width = width;
            }
        }//PaintConfig

    }//CircleProgressConfigBean
}
