/*
 * Passes payment outcomes to registered PayResultListener objects. Callers add or remove
 * listeners, and addSuccess, addCancel and addError call the matching method on each listener in
 * registration order. The list is static, so all listeners are shared process-wide.
 */
package com.talvolix.lifes.utils;

import android.content.Context;

import com.talvolix.lifes.inter.PayResultListener;
import com.talvolix.lifes.override.helper.Log;

import java.util.ArrayList;
import java.util.List;

public class PayListenerUtils {
    private static PayListenerUtils mInstance;

    private static final List<PayResultListener> mPayResultListener = new ArrayList<>();
    private final Context mContext;

    private PayListenerUtils(Context context) {
        // Keeping the application context rather than the caller's lets the singleton outlive any
        // activity that created it.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the context from the first call is kept; later contexts are ignored.
     */
    public synchronized static PayListenerUtils getInstance(Context context) {
        if (mInstance == null)
            mInstance = new PayListenerUtils(context);
        return mInstance;
    }

    public void addListener(PayResultListener resultListener) {
        // Duplicate registration is ignored: contains uses equals, so a listener added twice is
        // notified once.
        if (!mPayResultListener.contains(resultListener))
            mPayResultListener.add(resultListener);
    }

    public void removeListener(PayResultListener resultListener) {
        mPayResultListener.remove(resultListener);
    }

    public void addSuccess() {
        for (PayResultListener payResultListener : mPayResultListener) {
            // Each call is wrapped so that a listener that throws is logged and the rest are still
            // notified.
            try {
                payResultListener.onPaySuccess();
            } catch (Throwable throwable) {
                Log.e(throwable.toString());
            }
        }
    }

    public void addCancel() {
        for (PayResultListener payResultListener : mPayResultListener) {
            try {
                payResultListener.onPayCancel();
            } catch (Throwable throwable) {
                Log.e(throwable.toString());
            }
        }
    }

    public void addError() {
        for (PayResultListener payResultListener : mPayResultListener) {
            try {
                payResultListener.onPayError();
            } catch (Throwable throwable) {
                Log.e(throwable.toString());
            }
        }
    }
}
