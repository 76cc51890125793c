/*
 * Shows a single image in a PhotoView, taken from the "path" argument set by newInstance.
 * loadImageFromPath first tries the path as an integer resource id. If parsing or that load
 * throws, it loads the path as a full-size bitmap, scales it to the screen width on a background
 * scheduler, and sets it on the main thread. A placeholder image is used when decoding fails.
 * Tapping the image finishes the host activity, and every click on the image or the retry button
 * is also passed to the listener from setOnClickListener.
 */
package com.talvolix.lifes.override.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.widget.CircleProgress;
import com.talvolix.lifes.override.widget.WidthHeightLayout;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class MultiplePreviewFragment extends Fragment implements View.OnClickListener {
    private WidthHeightLayout whl_square;
    private PhotoView pv_image;
    private ImageView iv_retry;
    private CircleProgress cp_progress;
    private String mPath;

    private FragmentActivity mContext;
    private View.OnClickListener mOnClickListener;

    public static MultiplePreviewFragment newInstance(String path) {
        MultiplePreviewFragment fragment = new MultiplePreviewFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is not null-checked; newInstance always sets arguments with a "path"
        // entry.
        mPath = getArguments().getString("path");
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_multiple_preview, container, false);
        whl_square = view.findViewById(R.id.whl_square);
        pv_image = view.findViewById(R.id.pv_image);
        iv_retry = view.findViewById(R.id.iv_retry);
        cp_progress = view.findViewById(R.id.cp_progress);
        whl_square.setVerticalGravity(View.GONE);
        cp_progress.setVisibility(View.GONE);
        iv_retry.setVisibility(View.GONE);
        pv_image.setScaleType(ImageView.ScaleType.FIT_CENTER);

        iv_retry.setOnClickListener(MultiplePreviewFragment.this);
        pv_image.setOnClickListener(MultiplePreviewFragment.this);

        loadImageFromPath();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads whenever the fragment becomes visible while added, so paging back to it loads
        // the image again. The first load also runs from onCreateView.
        if (isAdded() && getUserVisibleHint()) {
            loadImageFromPath();
        }
    }

    @Override
    public void onClick(View view) {
        // The retry button has no action of its own here. Only the image click finishes the
        // activity, and both clicks fall through to mOnClickListener.
        switch (view.getId()) {
            case R.id.iv_retry:
                break;
            case R.id.pv_image:
                if (mContext != null) {
                    mContext.finish();
                }
                break;
        }
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    private void loadImageFromPath() {
        try {
            // A numeric path such as "123" is loaded as a resource id. Any other string makes
            // parseInt throw, which sends control to the bitmap branch below.
            Glide.with(mContext).load(Integer.parseInt(mPath)).into(pv_image);
        } catch (Throwable e) {
            // SIZE_ORIGINAL requests the undownsampled bitmap, so the scale below is computed from
            // the source dimensions.
            Glide.with(mContext).load(mPath).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Single.create(new Single.OnSubscribe<Bitmap>() {

                        @Override
                        public void call(SingleSubscriber<? super Bitmap> singleSubscriber) {
                            Bitmap value;
                            try {
                                // A null resource gets the placeholder decoded from resources
                                // instead of being scaled.
                                if (resource == null) {
                                    value = BitmapFactory.decodeResource(getResources(), R.mipmap.image_background);
                                } else {
                                    float screenX = getResources().getDisplayMetrics().widthPixels;
                                    Matrix matrix = new Matrix();
                                    // A uniform scale keeps the aspect ratio while matching the
                                    // screen width. For example, a 540x960 bitmap on a
                                    // 1080-pixel-wide screen gets scale 2.0 and becomes 1080x1920.
                                    float scale = screenX / resource.getWidth();
                                    matrix.postScale(scale, scale);
                                    value = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                                }
                                singleSubscriber.onSuccess(value);
                            } catch (Throwable e) {
                                Log.e(e.toString());
                                try {
                                    // Wrapped so that a failure while delivering the error is only
                                    // logged.
                                    singleSubscriber.onError(e);
                                } catch (Throwable throwable) {
                                    Log.e(throwable.toString());
                                }
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Bitmap>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    Log.e(throwable.toString());
                                    // Any error from decoding or scaling shows the placeholder
                                    // image instead.
                                    pv_image.setImageResource(R.mipmap.image_background);
                                }

                                @Override
                                public void onNext(Bitmap bitmap) {
                                    if (bitmap == null) {
                                        pv_image.setImageResource(R.mipmap.image_background);
                                    } else {
                                        pv_image.setImageBitmap(bitmap);
                                    }
                                }
                            });
                }
            });
        }
    }
}
