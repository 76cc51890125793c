package com.talvolix.lifes.base;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.wxapi.FullScreenActivity;

public abstract class BlankActivity extends FullScreenActivity {

    /**
     * 状态栏底色的设置 <br>
     * <p>
     * 当 color 值 为 {@link Color#WHITE} 或者 {@link Color#TRANSPARENT} <br>
     * 则状态栏 图标 以及文字以深色显示，否则以白色显示 <br>
     * <p>
     * android versions below 5.0 <br>
     * then a view of the color is added over the statusBar
     *
     * @param color the String value of color eg: "#3F51B5"
     */
    public void setStatusColor(String color) {
        try {
            // parseColor throws on a malformed string such as "#12"; that is caught and logged,
            // leaving the bar unchanged.
            int colorValue = Color.parseColor(color);
            View decor = getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // White and transparent get the light status bar flag for dark icons. Below 6.0 the
                // flag is ignored and the icons stay white, so the bar is dimmed with black instead
                // to keep them readable.
                if (Color.WHITE == colorValue || Color.TRANSPARENT == colorValue) {
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        colorValue = 0x33000000;
                    }
                } else {
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                getWindow().setStatusBarColor(colorValue);
            } else {
                // Below 5.0 a coloured view of STATUS_BAR_HEIGHT is added over the status bar;
                // each call adds another one.
                View view = new View(this);
                view.setBackgroundColor(colorValue);
                ((ViewGroup) decor).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppConfig.STATUS_BAR_HEIGHT));
            }
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }
}
