/*
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): an outside service. Nothing is
 * collected or sent; each call is only logged.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + name(context));
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + name(context));
    }

    private static String name(Context context) {
        return null == context ? "null" : context.getClass().getSimpleName();
    }
}
