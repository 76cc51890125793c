/*
 * Maps text emptiness to a view's visibility and reads screen facts through the application
 * instance. The status and navigation bar heights come from the platform's own "android" dimension
 * resources, and the navigation bar check compares the display's full size with the area apps get.
 * A missing resource or failure gives 0 or false rather than an exception.
 */
package com.talvolix.lifes.override.helper;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.talvolix.lifes.HuiApplication;

/**
 * 视图相关
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * VISIBLE for text that is not empty, GONE otherwise.
     */
    public static int defVisible(CharSequence text) {
        // Blank text, only whitespace, also counts as empty and gives GONE.
        return StringHandler.isEmpty(text) ? View.GONE : View.VISIBLE;
    }

    /**
     * Shows the view only when its text is not empty.
     */
    public static void setVisibility(View view, CharSequence text) {
        if (view != null) {
            view.setVisibility(defVisible(text));
        }
    }

    /**
     * 状态栏高度，单位像素
     */
    public static int getStatusHeight() {
        return systemDimension("status_bar_height");
    }

    /**
     * 底部虚拟导航栏高度，单位像素
     */
    public static int getVirtualHeight() {
        return systemDimension("navigation_bar_height");
    }

    /**
     * Whether the screen shows a navigation bar: the full display is taller or wider than the
     * area given to apps.
     */
    public static boolean hasNavigationBar() {
        try {
            WindowManager windowManager = (WindowManager) HuiApplication.getInstance().getSystemService(android.content.Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return false;
            }
            Display display = windowManager.getDefaultDisplay();
            Point real = new Point();
            // Below Android 4.2 real stays at 0 by 0, so the check below is always false there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(real);
            }
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // A 1080 by 2340 display with 2214 pixels of app height gives true.
            return real.y > metrics.heightPixels || real.x > metrics.widthPixels;
        } catch (Throwable e) {
            Log.e(e.toString());
            return false;
        }
    }

    private static int systemDimension(String name) {
        Resources resources = HuiApplication.getInstance().getResources();
        // getIdentifier returns 0 when the device defines no such dimension, so the height falls
        // back to 0.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
