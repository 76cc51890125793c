/*
 * Provides a pull-to-refresh header for a SpringView. It inflates a title, a last-refresh time and
 * a frame-animated image, and updates them as the drag moves on. The title shows pull and release
 * hints, then a loading label while the frame animation runs. mFreshTime records when the last
 * refresh started and sets the elapsed-time label on the next drag.
 */
package com.talvolix.lifes.override.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.AnimationHelper;
import com.liaoinstan.springview.container.BaseHeader;

public class FrameHeader extends BaseHeader {

    private final Context mContext;
    private       TextView    tv_title;
    private       TextView    tv_time;
    private       ImageView   iv_frame;

    private long               mFreshTime;
    private AnimationDrawable  mAnimationDrawable;

    public FrameHeader(Context context) {
        this.mContext = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot true, inflate returns viewGroup itself, so the lookups below search
        // the whole container.
        View view = inflater.inflate(R.layout.frame_header, viewGroup, true);

        tv_title = (TextView) view.findViewById(R.id.frame_header_title);
        tv_time = (TextView) view.findViewById(R.id.frame_header_time);
        iv_frame = (ImageView) view.findViewById(R.id.frame_header_frame);

        mAnimationDrawable = AnimationHelper.buildAnimation(iv_frame, 100);

        return view;
    }

    @Override
    public void onPreDrag(View rootView) {

        // The first drag only records the time and leaves the label unchanged.
        if (0 == mFreshTime) {
            mFreshTime = System.currentTimeMillis();
        } else {
            // Counts whole minutes elapsed, rounded down. More than 1440 shows days (3000 gives
            // 2). From 1 to 59 shows minutes. From 60 to 1440 shows hours (1440 gives 24). Zero
            // shows the just-refreshed text.
            int m = (int) (((System.currentTimeMillis() - mFreshTime) / 1000) / 60);
            if (1440 < m) {
                int d = m / 1440;
                tv_time.setText(String.format(mContext.getString(R.string.format_day), d));
            } else if (1 <= m && 60 > m) {
                tv_time.setText(String.format(mContext.getString(R.string.format_minute), m));
            } else if (60 <= m) {
                int h = m / 60;
                tv_time.setText(String.format(mContext.getString(R.string.format_hours), h));
            } else if (0 == m) {
                tv_time.setText(mContext.getString(R.string.refresh_just));
            }
        }
    }

    @Override
    public void onDropAnim(View rootView, int dy) {

    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // true shows the pull-down hint and false shows the release hint.
        tv_title.setText(mContext.getString(upORdown ? R.string.refresh_down : R.string.refresh_release));
    }

    @Override
    public void onStartAnim() {
        mFreshTime = System.currentTimeMillis();

        tv_title.setText(R.string.refresh_loading);
        mAnimationDrawable.start();
    }

    @Override
    public void onFinishAnim() {
        tv_title.setText(mContext.getString(R.string.refresh_down));
        mAnimationDrawable.stop();
    }
}
