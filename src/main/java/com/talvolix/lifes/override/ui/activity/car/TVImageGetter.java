/*
 * Renders an HTML string into a TextView and loads the img sources over the network with Glide. On
 * the first parse each image shows a default drawable while Glide fetches it. When a bitmap
 * arrives it is stored by source, and the whole HTML is parsed and set again so that image
 * appears. One instance serves as both image getter and tag handler for a single TextView and its
 * content, and the map of drawables is the state shared between the parse passes and the Glide
 * callbacks.
 */
package com.talvolix.lifes.override.ui.activity.car;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.ResourcesHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.push.helper.AppHelper;

import org.xml.sax.XMLReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Html Image Getter
 */
public class TVImageGetter implements Html.ImageGetter, Html.TagHandler {
    /*** Html 内容 */
    private final String mContent;
    /*** 显示控件 */
    private final TextView tv_content;
    /*** 图片, by source; a source that is loading maps to null */
    private final Map<String, Drawable> mDrawables = new HashMap<>();
    /*** 默认图片 */
    private Drawable mDefaultDrawable = ResourcesHelper.getDrawable(R.mipmap.icon_face_yes);


    /**
     * 获取Html
     *
     * @param textView
     * @param content
     */
    public static void loadHtml(TextView textView, String content) {
        // A null view or empty content leaves the view's text unchanged.
        if (null != textView && !StringHandler.isEmpty(content)) {
            TVImageGetter imageGetter = new TVImageGetter(textView, content);
            textView.setText(Html.fromHtml(content, imageGetter, imageGetter));
        }
    }

    public TVImageGetter(TextView textView, String content) {
        // 默认图片
        mDefaultDrawable.setBounds(0, 0,
                mDefaultDrawable.getIntrinsicWidth(),
                mDefaultDrawable.getIntrinsicHeight());

        tv_content = textView;
        mContent = content;
    }

    @Override
    public Drawable getDrawable(String source) {
        try {
            // Each source is loaded once and keeps its own drawable.
            if (!mDrawables.containsKey(source)) {
                // The source is marked before loading, so a later parse that runs before the
                // bitmap arrives finds the key and starts no second load. For example, with two
                // img tags of the same source, the first starts one load and the second gets the
                // default.
                mDrawables.put(source, null);
                // The application context is used, so the load is not tied to any one screen's
                // lifecycle.
                Glide
                        .with(AppHelper.getApplication())
                        .load(source)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Drawable drawable = new BitmapDrawable(tv_content.getResources(), resource);
                                // The bitmap's own size sets the bounds, so the image is shown at
                                // its intrinsic size and is not scaled to the view width.
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                mDrawables.put(source, drawable);
                                // Parsing again calls getDrawable, which now returns the loaded
                                // drawables without another load, so this does not repeat.
                                tv_content.setText(Html.fromHtml(mContent, TVImageGetter.this, TVImageGetter.this));
                            }
                        });
            }
        } catch (Throwable e) {
            // The error is only logged; the source stays marked, so it is not tried again and
            // keeps the default.
            Log.e(e.toString());
        }
        Drawable drawable = mDrawables.get(source);
        // A null entry means the load is pending or never finished.
        return null == drawable ? mDefaultDrawable : drawable;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

    }
}
