/*
 * Shows a centred custom toast with an optional icon and text. One static instance is reused per
 * Context, so repeated calls update the same toast instead of stacking new ones. All four show
 * overloads end in the image-plus-text one, and string resource ids are resolved through
 * ResourcesHelper. The icon and text views sit in static fields, which are set by whichever
 * instance was inflated last.
 */
package com.talvolix.lifes.override.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.ResourcesHelper;

public class AloneToast extends Toast {
    private static AloneToast mToast;
    private static Context    mContext;
    private static TextView   mContent;
    private static ImageView  mImage;

    private AloneToast(Context context) {
        super(context);

        inflateView(context);
    }

    @SuppressLint("InflateParams")
    private void inflateView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_alone, null);

        mImage = (ImageView) view.findViewById(R.id.iv_image);
        mContent = (TextView) view.findViewById(R.id.tv_content);

        setGravity(Gravity.CENTER, 0, 0);
        setView(view);
    }

    public static Toast show(Context context, int contentId, int time) {
        String text = ResourcesHelper.getString(contentId);

        return show(context, text, time);
    }

    public static Toast show(Context context, CharSequence text, int time) {
        return show(context, 0, text, time);
    }

    public static Toast show(Context context, int imageId, int contentId, int time) {
        String text = ResourcesHelper.getString(contentId);

        return show(context, imageId, text, time);
    }

    public static Toast show(Context context, int imageId, CharSequence text, int time) {
        // A null context shows nothing and returns null.
        if (context == null) {
            return null;
        }

        // A different context throws away the cached toast, so a new one is built and inflated
        // with it. The same context reuses the existing toast and only its icon, text and duration
        // change.
        if (mContext == null || mContext != context) {
            mContext = context;
            mToast = null;
        }

        if (mToast == null) {
            mToast = new AloneToast(mContext);
        }

        // An image id of 0 means no icon: the image view is hidden instead of being given a
        // resource.
        if (imageId == 0) {
            mImage.setVisibility(View.GONE);
        } else {
            mImage.setImageResource(imageId);
            mImage.setVisibility(View.VISIBLE);
        }

        mContent.setText(text);
        mToast.setDuration(time);
        mToast.show();

        return mToast;
    }

    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

}
