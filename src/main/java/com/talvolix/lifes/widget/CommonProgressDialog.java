package com.talvolix.lifes.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvolix.lifes.R;

/**
 * Download progress dialog: a title, a horizontal bar and the percentage. The back key does not
 * close it.
 */
public class CommonProgressDialog extends Dialog {

    private final ProgressBar mProgressBar;
    private final TextView mProgressTv;

    public CommonProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_progress);
        ((TextView) findViewById(R.id.tv_progress_title)).setText("正在下载");
        mProgressBar = findViewById(R.id.pb_progress);
        mProgressTv = findViewById(R.id.tv_progress_value);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setProgress(0);
    }

    /**
     * @param percent 0 到 100，超出范围按边界显示
     */
    public void setProgress(int percent) {
        int value = Math.max(0, Math.min(100, percent));
        mProgressBar.setProgress(value);
        mProgressTv.setText(value + "%");
    }
}
