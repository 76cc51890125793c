package com.talvolix.lifes.override.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talvolix.lifes.override.widget.AloneToast;

/**
 * 信息提示框：一次只显示一个，按给定的毫秒数显示
 */
public final class ToastHelper {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Runnable CANCEL = new Runnable() {
        @Override
        public void run() {
            AloneToast.cancelToast();
            mOwner = null;
        }
    };

    /**
     * The context that showed the current tip.
     */
    private static Context mOwner;

    private ToastHelper() {
    }

    /**
     * Shows the text for about millis milliseconds (the system shows it at most LENGTH_LONG) and
     * replaces a tip still showing.
     */
    public static void showTips(Context context, CharSequence text, int millis) {
        if (context == null || StringHandler.isEmpty(text)) {
            return;
        }
        HANDLER.removeCallbacks(CANCEL);
        Toast toast = AloneToast.show(context, text, millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (toast != null) {
            mOwner = context;
            HANDLER.postDelayed(CANCEL, Math.max(0, millis));
        }
    }

    /**
     * Hides the tip if this context showed it.
     */
    public static void hideTips(Context context) {
        if (context != null && context == mOwner) {
            HANDLER.removeCallbacks(CANCEL);
            CANCEL.run();
        }
    }
}
