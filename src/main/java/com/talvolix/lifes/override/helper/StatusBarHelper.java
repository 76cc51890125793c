package com.talvolix.lifes.override.helper;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /**
     * @param color "#RRGGBB" or "#AARRGGBB"
     * @see #setStatusColor(Window, int, int)
     */
    public static boolean setStatusColor(Window window, String color, int statusBarAlpha) {
        try {
            return setStatusColor(window, Color.parseColor(color), statusBarAlpha);
        } catch (IllegalArgumentException e) {
            Log.e(e.toString());
            return false;
        }
    }

    /**
     * Colours the status bar (Android 5.0 and later). statusBarAlpha (0..255) darkens the colour
     * with that much black; 0 keeps it as it is. On a light colour the icons turn dark (Android
     * 6.0 and later).
     *
     * @return whether the colour was applied
     */
    public static boolean setStatusColor(Window window, int color, int statusBarAlpha) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        int alpha = Math.max(0, Math.min(255, statusBarAlpha));
        float keep = 1 - alpha / 255f;
        int value = Color.argb(Color.alpha(color), (int) (Color.red(color) * keep + 0.5),
                (int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5));
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(value);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Perceived brightness above the middle counts as light; a transparent bar shows the
            // (usually light) content behind it.
            boolean light = Color.alpha(value) == 0
                    || (Color.red(value) * 299 + Color.green(value) * 587 + Color.blue(value) * 114) / 1000 > 186;
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return true;
    }
}
