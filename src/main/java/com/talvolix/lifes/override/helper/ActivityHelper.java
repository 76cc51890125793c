package com.talvolix.lifes.override.helper;

import android.app.Activity;

import com.talvolix.lifes.HuiApplication;

/**
 * 页面栈管理
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * Finishes every other registered activity, so the given one is left alone on the stack (for
     * example the main page once it is open: the launch and login pages go).
     *
     * @return how many activities were finished
     */
    public static int filterActivity(Activity keep) {
        int count = 0;
        for (Activity activity : HuiApplication.getInstance().getActivityStack()) {
            if (activity != keep && !activity.isFinishing()) {
                try {
                    activity.finish();
                    count++;
                } catch (Throwable e) {
                    Log.e(e.toString());
                }
            }
        }
        return count;
    }
}
