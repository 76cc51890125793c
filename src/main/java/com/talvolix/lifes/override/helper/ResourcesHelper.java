/*
 * Thin wrappers that resolve resource ids through the application instance, so code without a
 * Context can read strings, colors, dimensions and drawables.
 */
package com.talvolix.lifes.override.helper;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talvolix.lifes.HuiApplication;

/**
 * Resources of the application, for code without a Context at hand.
 */
public final class ResourcesHelper {

    private ResourcesHelper() {
    }

    public static String getString(int resId) {
        return HuiApplication.getInstance().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(HuiApplication.getInstance(), resId);
    }

    /**
     * The dimension in pixels.
     */
    public static float getDimension(int resId) {
        // getDimension scales by display density and may return a fraction, so round or cast it
        // when whole pixels are needed.
        return HuiApplication.getInstance().getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(HuiApplication.getInstance(), resId);
    }
}
