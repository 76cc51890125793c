/*
 * Static helper that loads a URL into an ImageView with a placeholder image. The actual loading is
 * handed to ImageHelper.
 */
package com.talvolix.lifes.override.handler;

import android.content.Context;
import android.widget.ImageView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.ImageHelper;

/**
 * 列表图片加载：默认以 default_image 占位
 */
public final class GlideManager {

    private GlideManager() {
    }

    public static void imageLoader(Context context, ImageView imageView, String url) {
        // Routes through the four-argument overload, so both entry points reach ImageHelper the
        // same way.
        imageLoader(context, imageView, url, R.mipmap.default_image);
    }

    /**
     * @param placeholder shown while loading and when loading fails
     */
    public static void imageLoader(Context context, ImageView imageView, String url, int placeholder) {
        // Passes every argument through unchanged.
        ImageHelper.imageLoader(context, imageView, url, placeholder);
    }
}
