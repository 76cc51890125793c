package com.talvolix.lifes.override.handler;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.override.helper.StringHandler;

/**
 * Application-wide toast: one Toast reused, so new text replaces the old. Callable from any
 * thread; the toast is shown on the main thread.
 */
public enum ToastHandler {
    builder;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Toast mToast;

    /**
     * Empty text is ignored.
     */
    public void display(final CharSequence text) {
        if (StringHandler.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
        }
    }

    private void show(CharSequence text) {
        if (mToast == null) {
            mToast = Toast.makeText(HuiApplication.getInstance(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
