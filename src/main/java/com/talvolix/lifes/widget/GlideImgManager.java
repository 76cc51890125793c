/*
 * Static helpers that load images into an ImageView with Glide, each wrapped in a try/catch. An
 * Exception thrown while building the request is logged and swallowed, but Errors still propagate.
 * The overloads differ in source (URL, File or resource id) and in options (placeholder, error
 * image, GIF decoding, circle or rounded-corner transform).
 */
package com.talvolix.lifes.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.talvolix.lifes.override.helper.Log;

import java.io.File;

public class GlideImgManager {

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, int erroImg, int emptyImg, ImageView iv) {
        try {
            // emptyImg is shown while the request loads, and erroImg if it fails.
            Glide.with(context).load(url).placeholder(emptyImg).error(erroImg).into(iv);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    public static void loadImage(Context context, String url, ImageView iv) {
        try {
            Glide.with(context).load(url).into(iv);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    /**
     * 加载GIF图片
     */
    public static void loadGifImg(Context context, String url, ImageView iv) {
        try {
            // SOURCE keeps the original downloaded bytes in the disk cache, not the decoded,
            // resized result.
            Glide.with(context).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    public static void loadGifImg(Context context, int dImg, ImageView iv) {
        try {
            Glide.with(context).load(dImg).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, String url, ImageView iv) {
        try {
            Glide.with(context).load(url).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(iv);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    /**
     * dImg is only the loading placeholder. There is no error image, and the circle transform is
     * applied to the loaded bitmap.
     */
    public static void loadCircleImage(Context context, String url, int dImg, ImageView iv) {
        try {
            Glide.with(context).load(url).placeholder(dImg).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(iv);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundCornerImage(Context context,String url, ImageView iv) {
        try {
            // The corner size of 10 is passed to GlideRoundTransform unchanged.
            Glide.with(context).load(url).transform(new BitmapTransformation[]{new GlideRoundTransform(context,10)}).into(iv);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    /**
     * 加载本地文件
     */
    public static void loadImage(Context context,File file, ImageView iv) {
        try {
            Glide.with(context).load(file).into(iv);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    /**
     * 加载本地资源
     */
    public static void loadImage(Context context, int resourceId, ImageView iv) {
        try {
            Glide.with(context).load(resourceId).into(iv);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }
}
