package com.talvolix.lifes.override.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.talvolix.lifes.HuiApplication;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 系统相关
 */
public final class SystemHelper {

    private SystemHelper() {
    }

    /**
     * Sets a field of target, looked up through its class and superclasses, whatever its access
     * (e.g. Dialog's private "mShowing").
     *
     * @return whether the field was found and set
     */
    public static boolean reflect(Object target, String fieldName, Object value) {
        if (target == null || fieldName == null) {
            return false;
        }
        for (Class<?> clazz = target.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(target, value);
                return true;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Throwable e) {
                Log.e(e.toString());
                return false;
            }
        }
        return false;
    }

    /**
     * Screen size in pixels: {width, height}.
     */
    public static int[] getDisplayMetrics() {
        DisplayMetrics metrics = HuiApplication.getInstance().getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int dp2px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                HuiApplication.getInstance().getResources().getDisplayMetrics()));
    }

    public static int sp2px(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                HuiApplication.getInstance().getResources().getDisplayMetrics()));
    }

    /**
     * Brings the app's open task to the front by reordering its top registered activity there.
     *
     * @return false when no activity is open or starting it failed
     */
    public static boolean launchActivityToTop() {
        List<Activity> activities = HuiApplication.getInstance().getActivityStack();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.isFinishing()) {
                continue;
            }
            try {
                Intent intent = new Intent(HuiApplication.getInstance(), activity.getClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                HuiApplication.getInstance().startActivity(intent);
                return true;
            } catch (Throwable e) {
                Log.e(e.toString());
                return false;
            }
        }
        return false;
    }
}
