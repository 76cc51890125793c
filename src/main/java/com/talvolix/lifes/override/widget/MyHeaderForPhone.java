/*
 * Implements the same SmartRefreshLayout pull-to-refresh header as the common variant, except that
 * its animation plays four phone images in turn. onMoving shows the pull prompt and the age of the
 * last refresh. onStartAnimator stamps the refresh time and starts the frames, and onFinish shows
 * the done text and stops them. All other header callbacks are no-ops.
 */
package com.talvolix.lifes.override.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.AnimationHelper;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MyHeaderForPhone extends LinearLayout implements RefreshHeader {

    private TextView tv_time;
    private TextView tv_title;
    private ImageView mProgressView;

    private Context mContext;

    private AnimationDrawable mProgressDrawable;

    /**
     * Millisecond time of the most recent refresh start, with 0 meaning no pull or refresh has
     * happened yet.
     */
    private long mFreshTime;

    public MyHeaderForPhone(Context context) {
        super(context);
        initView(context);
    }

    public MyHeaderForPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyHeaderForPhone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflated without a parent and then added explicitly, so the layout's root becomes this
        // header's single child.
        View view = LayoutInflater.from(context).inflate(R.layout.frame_header, null, false);
        this.tv_title = view.findViewById(R.id.frame_header_title);
        this.tv_time = view.findViewById(R.id.frame_header_time);
        this.mProgressView = view.findViewById(R.id.frame_header_frame);
        // The four phone frames are passed in playback order, together with the same 100 used by
        // the common header.
        this.mProgressDrawable = AnimationHelper.buildAnimation(mProgressView, 100,
                R.mipmap.phone_1,
                R.mipmap.phone_2,
                R.mipmap.phone_5,
                R.mipmap.phone_6
        );
        this.addView(view);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header slides down with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {}

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {}

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        tv_title.setText(R.string.refresh_down);
        // The first pull only seeds the timestamp, so no elapsed time is shown until a later pull.
        if(0 == this.mFreshTime) {
            this.mFreshTime = System.currentTimeMillis();
        }
        else {
            // Minutes since the last refresh
            int time = (int) ((System.currentTimeMillis() - this.mFreshTime) / 1000 / 60);
            // The elapsed minutes are bucketed: 0 gives "just now", 1 to 59 minutes, 60 to 1440
            // hours by integer division (150 gives 2), and over 1440 days (2900 gives 2). A
            // negative elapsed value updates nothing.
            if(1440 < time) {
                int day = time / 1440;
                tv_time.setText(String.format(mContext.getString(R.string.format_day), day));
            }
            else if(1 <= time && 60 > time) {
                tv_time.setText(String.format(mContext.getString(R.string.format_minute), time));
            }
            else if(60 <= time) {
                int hours = time / 60;
                tv_time.setText(String.format(mContext.getString(R.string.format_hours), hours));
            }
            else if(0 == time) {
                tv_time.setText(mContext.getString(R.string.refresh_just));
            }
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {}

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        this.mFreshTime = System.currentTimeMillis();
        tv_title.setText(R.string.refresh_loading);
        mProgressDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        tv_title.setText(R.string.refresh_done);
        mProgressDrawable.stop();
        // The refresh layout keeps the header open for 500 ms after finishing before closing it.
        return 500;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {}

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drags are therefore never delivered to onHorizontalDrag.
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {}

}
