package com.talvolix.lifes.override.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.callback.view.DialogCallback;

/**
 * 版本更新对话框：标题、更新说明、两个按钮，下载开始后按钮换成进度条。
 * <p>
 * Buttons do not close the dialog; they only call the callback with (which, this dialog, the
 * button view): {@link DialogInterface#BUTTON_NEGATIVE} for "以后再说",
 * {@link DialogInterface#BUTTON_POSITIVE} for "立即更新", and {@link #BUTTON_INSTALL} for "立即安装",
 * which is offered once a downloaded package's path sits on the button under R.id.tag_key.
 * A forced update has no "以后再说" and ignores the back key. The progress methods may be called
 * from any thread.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * "立即安装"被点击；安装包路径在按钮的 R.id.tag_key 上
     */
    public static final int BUTTON_INSTALL = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final boolean mForced;
    private final DialogCallback mCallback;

    private final View mProgressLayout;
    private final View mButtonLayout;
    private final ProgressBar mProgressBar;
    private final TextView mProgressTv;
    private final TextView mCancelTv;
    private final TextView mConfirmTv;

    /**
     * Last percentage put on screen, so repeated reports of the same value post nothing.
     */
    private volatile int mLastProgress = -1;

    /**
     * @param title    标题，原样显示
     * @param content  更新说明
     * @param forced   强制更新：不显示"以后再说"，返回键不能关闭
     * @param callback 按钮回调
     */
    public UpdateDialog(Context context, String title, String content, boolean forced, DialogCallback callback) {
        super(context);
        mForced = forced;
        mCallback = callback;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);

        TextView titleTv = findViewById(R.id.tv_update_title);
        TextView contentTv = findViewById(R.id.tv_update_content);
        mProgressLayout = findViewById(R.id.ll_update_progress);
        mButtonLayout = findViewById(R.id.ll_update_buttons);
        mProgressBar = findViewById(R.id.pb_update);
        mProgressTv = findViewById(R.id.tv_update_progress);
        mCancelTv = findViewById(R.id.tv_update_cancel);
        mConfirmTv = findViewById(R.id.tv_update_confirm);

        titleTv.setText(title);
        contentTv.setText(content);
        contentTv.setMovementMethod(new ScrollingMovementMethod());
        mCancelTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);

        setCancelable(!forced);
        setCanceledOnTouchOutside(false);
        showButtons(null);

        Window window = getWindow();
        if (window != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            window.setLayout((int) (metrics.widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        if (mCallback == null) {
            return;
        }
        if (v.getId() == R.id.tv_update_cancel) {
            mCallback.onClick(DialogInterface.BUTTON_NEGATIVE, this, v);
        } else if (v.getId() == R.id.tv_update_confirm) {
            mCallback.onClick(null != v.getTag(R.id.tag_key) ? BUTTON_INSTALL : DialogInterface.BUTTON_POSITIVE, this, v);
        }
    }

    /**
     * 显示下载进度，首次调用时按钮换成进度条
     *
     * @param progress 百分比，超出 0 到 100 的按边界显示
     */
    public void updateProgress(int progress) {
        final int value = Math.max(0, Math.min(100, progress));
        if (value == mLastProgress) {
            return;
        }
        mLastProgress = value;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showProgress(value, value + "%");
            }
        });
    }

    /**
     * 回到"立即更新"，可重新下载
     */
    public void hideUpdate() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showButtons(null);
            }
        });
    }

    /**
     * 回到按钮状态并改为"立即安装"，点击时以 {@link #BUTTON_INSTALL} 回调，storage 在按钮的
     * R.id.tag_key 上
     */
    public void hideUpdate(final String storage) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showButtons(storage);
            }
        });
    }

    /**
     * 下载完成：显示"下载完成，即将安装"，delayMillis 后执行 action。action 执行后对话框换成
     * "立即安装"，以便安装被取消后还能再装一次。
     *
     * @return 是否已排入主线程队列
     */
    public boolean postDelayed(final Runnable action, long delayMillis, final String storage) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mLastProgress = 100;
                showProgress(100, "下载完成，即将安装");
            }
        });
        return mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (action != null) {
                        action.run();
                    }
                } finally {
                    showButtons(storage);
                }
            }
        }, delayMillis);
    }

    private void showProgress(int value, CharSequence text) {
        mButtonLayout.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(value);
        mProgressTv.setText(text);
    }

    /**
     * storage null: "立即更新"; otherwise "立即安装" with the path on the button.
     */
    private void showButtons(String storage) {
        mLastProgress = -1;
        mProgressBar.setProgress(0);
        mProgressLayout.setVisibility(View.GONE);
        mButtonLayout.setVisibility(View.VISIBLE);
        mCancelTv.setVisibility(mForced ? View.GONE : View.VISIBLE);
        mConfirmTv.setTag(R.id.tag_key, storage);
        mConfirmTv.setText(null == storage ? "立即更新" : "立即安装");
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }
}
