package com.talvolix.lifes.override.jd.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;

/**
 * Base of the JD mall screens: the shared title bar (jd_title_bar) whose back arrow closes the
 * screen. The screens that pay extend BPayActivity instead and use the static forms.
 */
public abstract class JDBaseActivity extends BaseActivity {

    protected void initTitle(String title) {
        initTitle(this, title);
    }

    protected TextView initTitleRight(String text, View.OnClickListener listener) {
        return initTitleRight(this, text, listener);
    }

    /**
     * Sets the title and makes the back arrow finish the screen.
     */
    public static void initTitle(final Activity activity, String title) {
        TextView tvTitle = activity.findViewById(R.id.tv_jd_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = activity.findViewById(R.id.iv_jd_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Shows the right-hand action of the title bar with the given text.
     */
    public static TextView initTitleRight(Activity activity, String text, View.OnClickListener listener) {
        TextView tvRight = activity.findViewById(R.id.tv_jd_right);
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(listener);
        return tvRight;
    }
}
