/*
 * Pull-to-refresh header for SpringView: getView inflates the frame layout and builds a six-frame
 * phone animation, and the drag callbacks then update a title and an elapsed-time label.
 * mFreshTime is shared state: onPreDrag sets it on the first drag and reads it on later drags,
 * while onStartAnim resets it each time a refresh starts, so the label counts from the last
 * refresh. getView must run before any other callback, because every view field and the animation
 * are assigned there.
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

public class PhoneFrameHeader extends BaseHeader {

    private ImageView iv_frame;
    private TextView tv_time;
    private TextView tv_title;

    /**
     * Start time in milliseconds of the last refresh; 0 means no time has been recorded yet.
     */
    private long mFreshTime;
    private final Context mContext;
    private AnimationDrawable mAnimationDrawable;

    public PhoneFrameHeader(Context context) {
        mContext = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot true, inflate returns viewGroup itself, so the lookups below search
        // the whole container.
        View view = inflater.inflate(R.layout.frame_header, viewGroup, true);
        tv_title = view.findViewById(R.id.frame_header_title);
        tv_time = view.findViewById(R.id.frame_header_time);
        iv_frame = view.findViewById(R.id.frame_header_frame);
        mAnimationDrawable = AnimationHelper.buildAnimation(iv_frame, 100, R.mipmap.phone_1,R.mipmap.phone_2,R.mipmap.phone_3,R.mipmap.phone_4,
                R.mipmap.phone_5,R.mipmap.phone_6);
        return view;
    }

    @Override
    public void onPreDrag(View rootView) {
        // The first drag only records the time and leaves the label as it was laid out.
        if (0 == mFreshTime) {
            mFreshTime = System.currentTimeMillis();
        } else {
            // Whole minutes since mFreshTime, truncated: 125 minutes gives MIN 125 and so 2 hours
            // below, 1441 minutes gives 1 day, and exactly 1440 still takes the hours branch as
            // 24.
            int MIN = (int) ((System.currentTimeMillis() - mFreshTime) / 1000 / 60);

            if (24 * 60 < MIN) {
                int day = 24 * 60;

                int DAYS = MIN / day;
                tv_time.setText(String.format(mContext.getString(R.string.format_day),DAYS));
                return;
            } else if (1 <= MIN && 60 > MIN) {
                tv_time.setText(String.format(mContext.getString(R.string.format_minute),MIN));
                return;
            } else if (60 <= MIN) {
                int HOURS = MIN / 60;
                tv_time.setText(String.format(mContext.getString(R.string.format_hours),HOURS));
                return;
            }

            // Reached only when MIN is 0; a negative MIN, from the clock going back, changes
            // nothing.
            if (MIN == 0) {
                tv_time.setText(mContext.getString(R.string.refresh_just));
                return;
            }
        }
    }

    @Override
    public void onDropAnim(View rootView, int dy) {

    }

    @Override
    public void onLimitDes(View rootView, boolean upOrDown) {
        // true selects refresh_down and false selects refresh_release.
        tv_title.setText(mContext.getString(upOrDown? R.string.refresh_down: R.string.refresh_release));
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
