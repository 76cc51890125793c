/*
 * Provides a reusable title bar view with a left slot, a centred title and a right area holding up
 * to three images, a text and a number badge. The constructors inflate the bar's layout into this
 * view, cache its children and route taps on the eight image and text children through a single
 * TitleListener. The setters fill one child, make it visible and reveal its enclosing container,
 * and each returns the bar so calls can be chained. After the first layout in which the left
 * container has a width, the title's left padding is shifted once by the difference between the
 * right and left widths.
 */
package com.talvolix.lifes.override.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.Log;

import java.util.Arrays;
import java.util.List;

public class MultipleTitleBar extends RelativeLayout implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Callback for taps on the bar's children; container is always the root container view and
     * view is the child that was tapped.
     */
    public interface TitleListener {
        void onClick(View container, View view);
    }

    /**
     * Kept for string and resource lookups in the overloads that take a resource id, and for the
     * String background colour in configImageView.
     */
    private Context mContext;

    private View mRootContainer;
    private View mLeftContainer;
    private View mMiddleContainer;
    private View mRightContainer;
    private View mThreeContainer;

    private ImageView mLeftImage;
    private ImageView mRightOneImage;
    private ImageView mRightTwoImage;
    private ImageView mRightThreeImage;

    private TextView mLeftText;
    private TextView mMiddleText;
    private TextView mRightText;
    private TextView mRightNumberText;

    private TitleListener mTitleListener;

    public MultipleTitleBar(Context context) {
        super(context);
        init(context);
    }

    public MultipleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultipleTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("NewApi")
    public MultipleTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // Inflating with this bar as root attaches the layout's children here, which must happen
        // before the findViewById calls below can find anything.
        inflate(context, R.layout.multiple_title_bar, this);

        mRootContainer = findViewById(R.id.title_container);
        mLeftContainer = findViewById(R.id.title_left_container);
        mMiddleContainer = findViewById(R.id.title_middle_container);
        mRightContainer = findViewById(R.id.title_right_container);
        mThreeContainer = findViewById(R.id.title_right_three_container);

        mLeftImage = findViewById(R.id.title_left_image);
        mRightOneImage = findViewById(R.id.title_right_one_image);
        mRightTwoImage = findViewById(R.id.title_right_two_image);
        mRightThreeImage = findViewById(R.id.title_right_three_image);

        mLeftText = findViewById(R.id.title_left_name);
        mMiddleText = findViewById(R.id.title_middle_name);
        mRightText = findViewById(R.id.title_right_name);
        mRightNumberText = findViewById(R.id.title_right_number);

        setGravity(Gravity.CENTER);

        // The listener runs the one-time title centring after layout; if registering it fails, the
        // failure is only logged and the title is never re-centred.
        try {
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        } catch (Throwable e) {
            Log.e(e.toString());
        }

        // Only these eight children forward clicks; the containers themselves get no click
        // listener.
        List<View> views = Arrays.asList(
                mLeftImage,
                mRightOneImage,
                mRightTwoImage,
                mRightThreeImage,
                mLeftText,
                mMiddleText,
                mRightText,
                mRightNumberText
        );

        for (View view : views) {
            view.setOnClickListener(this);
        }

        // Default behaviour: the left image or text closes the hosting activity
        mTitleListener = new TitleListener() {
            @Override
            public void onClick(View container, View view) {
                if (view == mLeftImage || view == mLeftText) {
                    try {
                        Context ctx = view.getContext();
                        // The view's context may be a wrapper such as a themed context around the
                        // activity, so wrappers are peeled until an Activity is found; if the
                        // chain ends without one, nothing is finished.
                        while (ctx instanceof ContextWrapper) {
                            if (ctx instanceof Activity) {
                                ((Activity) ctx).finish();
                                return;
                            }
                            ctx = ((ContextWrapper) ctx).getBaseContext();
                        }
                    } catch (Throwable e) {
                        Log.e(e.toString());
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        // With a null listener, taps are silently ignored.
        if (mTitleListener != null) {
            mTitleListener.onClick(mRootContainer, view);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes before the left container is measured, or while it is GONE, report width
        // 0, so the listener stays registered until a real width appears.
        if (mLeftContainer != null && mLeftContainer.getWidth() > 0) {
            try {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } catch (Throwable e) {
                Log.e(e.toString());
            } finally {
                // Centring runs in finally so it still happens when removing the listener throws;
                // because removal normally succeeds, this runs once.
                calcTitleMiddle();
            }
        }
    }

    /**
     * Flags 0 to 7 pick a single child (left image, left text, title, right images one to three,
     * right text, number) and 8 to 12 pick a container (root, left, middle, right, third-right).
     * Any other flag falls through to the bar itself, so hideOrShowView(99, View.GONE) hides the
     * whole bar.
     */
    public MultipleTitleBar hideOrShowView(int flag, int visibility) {
        View view = this;
        switch (flag) {
            case 0:
                view = mLeftImage;
                break;
            case 1:
                view = mLeftText;
                break;
            case 2:
                view = mMiddleText;
                break;
            case 3:
                view = mRightOneImage;
                break;
            case 4:
                view = mRightTwoImage;
                break;
            case 5:
                view = mRightThreeImage;
                break;
            case 6:
                view = mRightText;
                break;
            case 7:
                view = mRightNumberText;
                break;
            case 8:
                view = mRootContainer;
                break;
            case 9:
                view = mLeftContainer;
                break;
            case 10:
                view = mMiddleContainer;
                break;
            case 11:
                view = mRightContainer;
                break;
            case 12:
                view = mThreeContainer;
                break;
        }
        view.setVisibility(visibility);
        return this;
    }

    public MultipleTitleBar setLeftText(int res, Object... params) {
        return setLeftText(mContext.getString(res), params);
    }

    /**
     * The left slot shows text or an image, never both: this hides the image, and setLeftImage
     * hides the text.
     */
    public MultipleTitleBar setLeftText(CharSequence text, Object... params) {
        mLeftImage.setVisibility(View.GONE);
        configTextView(mLeftText, text, params);
        mLeftContainer.setVisibility(View.VISIBLE);
        return this;
    }

    public MultipleTitleBar setLeftImage() {
        return setLeftImage(R.mipmap.icon_arrow_right);
    }

    /**
     * The resource overloads resolve the id through mContext and pass the varargs on unchanged, so
     * the styling params behave as in the Drawable overload.
     */
    public MultipleTitleBar setLeftImage(int res, Object... params) {
        return setLeftImage(mContext.getResources().getDrawable(res), params);
    }

    public MultipleTitleBar setLeftImage(Drawable drawable, Object... params) {
        mLeftText.setVisibility(View.GONE);
        configImageView(mLeftImage, drawable, params);
        mLeftContainer.setVisibility(View.VISIBLE);
        return this;
    }

    public MultipleTitleBar setTitle(int res, Object... params) {
        return setTitle(mContext.getString(res), params);
    }

    /**
     * Params follow configTextView, for example a Float for the size in pixels and an Integer for
     * the colour.
     */
    public MultipleTitleBar setTitle(CharSequence text, Object... params) {
        configTextView(mMiddleText, text, params);
        mMiddleContainer.setVisibility(View.VISIBLE);
        return this;
    }

    public MultipleTitleBar setRightOneImage() {
        return setRightOneImage(R.mipmap.icon_scan);
    }

    public MultipleTitleBar setRightOneImage(int res, Object... params) {
        return setRightOneImage(mContext.getResources().getDrawable(res), params);
    }

    /**
     * The first and second right images share mRightContainer, so setting either one reveals the
     * whole right area.
     */
    public MultipleTitleBar setRightOneImage(Drawable drawable, Object... params) {
        configImageView(mRightOneImage, drawable, params);
        mRightContainer.setVisibility(View.VISIBLE);
        return this;
    }

    public MultipleTitleBar setRightTwoImage() {
        return setRightTwoImage(R.mipmap.icon_code_bank);
    }

    public MultipleTitleBar setRightTwoImage(int res, Object... params) {
        return setRightTwoImage(mContext.getResources().getDrawable(res), params);
    }

    public MultipleTitleBar setRightTwoImage(Drawable drawable, Object... params) {
        configImageView(mRightTwoImage, drawable, params);
        mRightContainer.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * INVISIBLE, unlike GONE, keeps the left container's width in the layout while showing
     * nothing, so calcTitleMiddle still sees that width and the title stays balanced.
     */
    public MultipleTitleBar setLeftInvisibleImage() {
        setLeftImage(R.mipmap.login_back);
        mLeftContainer.setVisibility(View.INVISIBLE);
        return this;
    }

    /**
     * Same idea on the right: the third image gives the right container a width, then the
     * container is hidden but keeps its space.
     */
    public MultipleTitleBar setRightThreeInvisibleImage() {
        setRightThreeImage(R.mipmap.icon_message);
        mRightContainer.setVisibility(View.INVISIBLE);
        return this;
    }

    public MultipleTitleBar setRightThreeImage() {
        return setRightThreeImage(R.mipmap.icon_message);
    }

    public MultipleTitleBar setRightThreeImage(int res, Object... params) {
        return setRightThreeImage(mContext.getResources().getDrawable(res), params);
    }

    /**
     * The third image sits inside its own container within the right container, so both must be
     * shown for it to appear.
     */
    public MultipleTitleBar setRightThreeImage(Drawable drawable, Object... params) {
        configImageView(mRightThreeImage, drawable, params);
        mThreeContainer.setVisibility(View.VISIBLE);
        mRightContainer.setVisibility(View.VISIBLE);
        return this;
    }

    public MultipleTitleBar setRightText(int res, Object... params) {
        return setRightText(mContext.getString(res), params);
    }

    /**
     * The right text shares the third-right container with the third image and the number badge.
     */
    public MultipleTitleBar setRightText(CharSequence text, Object... params) {
        configTextView(mRightText, text, params);
        mThreeContainer.setVisibility(View.VISIBLE);
        mRightContainer.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Offsets the title by how much wider the right side is than the left. For example, a left
     * width of 100 px and a right width of 160 px give loss = 60, so 60 px is added to the title's
     * left padding; a wider left side gives a negative loss and reduces the padding.
     */
    private void calcTitleMiddle() {
        int left = mLeftContainer.getWidth();//左侧占用宽度
        int right = mRightContainer.getWidth();//右侧占用宽度
        int loss = right - left;
        // The loss is added to the current padding rather than replacing it, so calling this again
        // would shift the title further.
        mMiddleText.setPadding(mMiddleText.getPaddingLeft() + loss, mMiddleText.getPaddingTop(), mMiddleText.getPaddingRight(), mMiddleText.getPaddingBottom());
    }

    public MultipleTitleBar setNumber(int res, Object... params) {
        return setNumber(mContext.getString(res), params);
    }

    /**
     * A null or empty text hides only the badge; the third image and its containers are still
     * shown, so setNumber("") shows the icon alone.
     */
    public MultipleTitleBar setNumber(CharSequence text, Object... params) {
        configTextView(mRightNumberText, text, params);
        mRightNumberText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        mRightThreeImage.setVisibility(View.VISIBLE);
        mThreeContainer.setVisibility(View.VISIBLE);
        mRightContainer.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Replacing the listener drops the default finish-on-back behaviour; passing null disables all
     * click handling.
     */
    public MultipleTitleBar setTitleListener(TitleListener listener) {
        mTitleListener = listener;
        return this;
    }

    /**
     * Sets the text, makes the view visible, then applies each param by type: a Float sets the
     * size in pixels, an Integer a colour value, a ColorStateList a colour list, and other types
     * are ignored.
     */
    protected void configTextView(TextView textView, CharSequence text, Object... params) {
        // 配置文本框
        if (textView == null) return;
        try {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
            // Params apply in order, so with setTitle("Home", 36f, Color.WHITE, Color.RED) the
            // text ends up 36 px and red, because the later Integer overrides the earlier one.
            if (params != null && params.length > 0) {
                for (Object o : params) {
                    try {
                        if (o instanceof Float) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) o);
                        } else if (o instanceof Integer) {
                            textView.setTextColor((Integer) o);
                        } else if (o instanceof ColorStateList) {
                            textView.setTextColor((ColorStateList) o);
                        }
                    } catch (Throwable e) {
                        Log.e(e.toString());
                    }
                }
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }

    /**
     * The source is dispatched by runtime type: a Uri, Bitmap, Integer resource id or Drawable
     * sets the image, while on Lollipop and later a PorterDuff.Mode or ColorStateList sets the
     * image tint instead.
     */
    protected void configImageView(ImageView imageView, Object src, Object... params) {
        // 配置图像框
        if (imageView == null) return;
        try {
            if (src instanceof Uri) {
                imageView.setImageURI((Uri) src);
            } else if (src instanceof Bitmap) {
                imageView.setImageBitmap((Bitmap) src);
            } else if (src instanceof Integer) {
                imageView.setImageResource((Integer) src);
            } else if (src instanceof Drawable) {
                imageView.setImageDrawable((Drawable)src);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (src instanceof PorterDuff.Mode) {
                    imageView.setImageTintMode((PorterDuff.Mode) src);
                } else if (src instanceof ColorStateList) {
                    imageView.setImageTintList((ColorStateList) src);
                }
            }
            // The view is made visible even when src is null or of an unhandled type, leaving
            // whatever image it already had.
            imageView.setVisibility(View.VISIBLE);
            if (params != null && params.length > 0) {
                for (Object o : params) {
                    try {
                        if (o instanceof Drawable) {
                            imageView.setBackground((Drawable) o);
                        } else if (o instanceof String) {
                            // A String is parsed as a decimal resource id and resolved to a
                            // colour; text that is not a number throws, which the per-param catch
                            // logs and skips.
                            imageView.setBackgroundColor(mContext.getResources().getColor(Integer.parseInt((String) o)));
                        } else if (o instanceof Integer) {
                            // An Integer here is a background resource id, unlike in
                            // configTextView, where an Integer is a colour value.
                            imageView.setBackgroundResource((Integer) o);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (o instanceof PorterDuff.Mode) {
                                imageView.setBackgroundTintMode((PorterDuff.Mode) o);
                            } else if (o instanceof ColorStateList) {
                                imageView.setBackgroundTintList((ColorStateList) o);
                            }
                        }
                    } catch (Throwable e) {
                        Log.e(e.toString());
                    }
                }
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }
}
