/*
 * Banner image loader. createImageView makes each page a NiceImageView with corner radius 13, and
 * displayImage stretches the image to FIT_XY and loads path through ImageHelper.imageLoader,
 * passing R.mipmap.banner_image as the last argument.
 */
package com.talvolix.lifes.widget;

import android.content.Context;
import android.widget.ImageView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.ImageHelper;
import com.othershe.library.NiceImageView;
import com.youth.banner.loader.ImageLoaderInterface;

public class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // FIT_XY fills the view and ignores the image's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageHelper.imageLoader(context, imageView, path, R.mipmap.banner_image);
    }


    @Override
    public ImageView createImageView(Context context) {
        NiceImageView imageView = new NiceImageView(context);
        imageView.setCornerRadius(13);
        return imageView;
    }


}
