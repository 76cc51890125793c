package com.talvolix.lifes.override.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.talvolix.lifes.widget.GlideRoundTransform;

/**
 * 图片加载（Glide）：model 可以是地址、资源 id、文件等 Glide 能读的任何对象。
 * Errors, such as a destroyed activity, are logged and the view is left as it is.
 */
public final class ImageHelper {

    private ImageHelper() {
    }

    public static void imageLoader(Context context, ImageView imageView, Object model) {
        imageLoader(context, imageView, model, 0, 0);
    }

    /**
     * @param placeholder shown while loading and when loading fails
     */
    public static void imageLoader(Context context, ImageView imageView, Object model, int placeholder) {
        imageLoader(context, imageView, model, 0, placeholder);
    }

    /**
     * @param radius      corner radius in dp; 0 leaves the corners square
     * @param placeholder shown while loading and when loading fails; 0 for none
     */
    public static void imageLoader(Context context, ImageView imageView, Object model, int radius, int placeholder) {
        if (context == null || imageView == null) {
            return;
        }
        try {
            DrawableRequestBuilder<Object> request = Glide.with(context).load(model);
            if (placeholder != 0) {
                request = request.placeholder(placeholder).error(placeholder);
            }
            if (radius > 0) {
                request = request.bitmapTransform(new CenterCrop(context), new GlideRoundTransform(context, radius));
            }
            request.into(imageView);
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }
}
