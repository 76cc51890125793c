/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): not served
 * in the API the code uses. A ViewGroup around one content view: pulling the content down past the
 * header's height refreshes, pulling it up past the footer's height loads more; the header and footer
 * are driven through their states and callbacks. No fling physics. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh layout. Children: the content (the first child that is neither header nor footer),
 * and optionally a {@link RefreshHeader} / {@link RefreshFooter} given in the layout or by the
 * setters; a {@link ClassicsHeader} / {@link ClassicsFooter} is used when none is given. The header
 * sits above the top edge and the footer below the bottom edge; a pull moves them in with the
 * content (half the finger's distance, up to 2.5 times their height).
 * <p>
 * Refreshing is on by default; loading more is on once a load-more listener is set. A refresh
 * starts the listener's onRefresh and runs until {@link #finishRefresh()}; without a listener it
 * ends by itself after 3 s. Loading more works the same with onLoadMore / {@link #finishLoadMore()}.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_DURATION = 250;
    private static final int NO_LISTENER_FINISH_DELAY = 3000;

    private View mContent;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mHeaderInitialized;
    private boolean mFooterInitialized;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RefreshState mState = RefreshState.None;
    /** Pull distance in pixels: above 0 the header is showing, below 0 the footer. */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    private boolean mDragging;

    private final Runnable mFinishRefresh = this::finishRefresh;
    private final Runnable mFinishLoadMore = this::finishLoadMore;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are handed only to ViewGroup and never read, unlike the library, whose constructor
     * reads its own XML attributes such as the enable flags and drag rates.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- children ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mRefreshHeader != null && child == mRefreshHeader.getView()
                || mRefreshFooter != null && child == mRefreshFooter.getView()) {
            return;
        }
        if (child instanceof RefreshHeader && mRefreshHeader == null) {
            mRefreshHeader = (RefreshHeader) child;
            mHeaderInitialized = false;
        } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
            mRefreshFooter = (RefreshFooter) child;
            mFooterInitialized = false;
        } else if (mContent == null) {
            mContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
        }
    }

    /**
     * The header and footer used when none is given are fixed here, unlike the library, which lets
     * an app choose them once for every layout through its static default-creator setters.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        mHeaderInitialized = false;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        mFooterInitialized = false;
        footer.setNoMoreData(mNoMoreData);
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth();
            height = mContent.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        int edgeWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int edgeHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mRefreshHeader != null) {
            measureChild(mRefreshHeader.getView(), edgeWidthSpec, edgeHeightSpec);
        }
        if (mRefreshFooter != null) {
            measureChild(mRefreshFooter.getView(), edgeWidthSpec, edgeHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null) {
            mContent.layout(0, 0, mContent.getMeasuredWidth(), mContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            int headerHeight = header.getMeasuredHeight();
            header.layout(0, -headerHeight, width, 0);
            if (!mHeaderInitialized || headerHeight != mHeaderHeight) {
                mHeaderHeight = headerHeight;
                mHeaderInitialized = true;
                mRefreshHeader.onInitialized(mKernel, headerHeight, maxDrag(headerHeight));
            }
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            int footerHeight = footer.getMeasuredHeight();
            footer.layout(0, height, width, height + footerHeight);
            if (!mFooterInitialized || footerHeight != mFooterHeight) {
                mFooterHeight = footerHeight;
                mFooterInitialized = true;
                mRefreshFooter.onInitialized(mKernel, footerHeight, maxDrag(footerHeight));
            }
        }
        applySpinner();
    }

    private static int maxDrag(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    // ---- settings and listeners ----

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (listener != null) {
            mEnableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This stub reacts only to its own touch events, unlike the library, which also acts as a
        // nested-scrolling parent and can start a pull from a nested-scrolling child's overscroll.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return tryStartDrag(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: keep it while a pull could start from here.
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragging = false;
                return mState == RefreshState.None && (mEnableRefresh || mEnableLoadMore);
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev);
                } else {
                    drag(ev.getY() - mTouchY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a pull when the finger moved mostly vertically past the slop and the content is at that end. */
    private boolean tryStartDrag(MotionEvent ev) {
        float dx = ev.getX() - mTouchX;
        float dy = ev.getY() - mTouchY;
        if (mState != RefreshState.None || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        RefreshState pull;
        if (dy > 0 && mEnableRefresh && !canScroll(mContent, -1)) {
            pull = RefreshState.PullDownToRefresh;
        } else if (dy < 0 && mEnableLoadMore && !canScroll(mContent, 1)) {
            pull = RefreshState.PullUpToLoad;
        } else {
            return false;
        }
        stopAnimator();
        mDragging = true;
        mTouchY = ev.getY();
        getParent().requestDisallowInterceptTouchEvent(true);
        setState(pull);
        return true;
    }

    /** Moves the pull to follow a finger that travelled dy since the pull started. */
    private void drag(float dy) {
        // The pull follows the finger linearly and then stops flat at 2.5 times the height, unlike
        // the library, which damps the pull so resistance grows smoothly toward that limit.
        int spinner = (int) (dy * DRAG_RATE);
        if (isPullingDown()) {
            spinner = Math.max(0, Math.min(spinner, maxDrag(mHeaderHeight)));
            moveSpinner(spinner, true);
            setState(mHeaderHeight > 0 && spinner >= mHeaderHeight
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            spinner = Math.min(0, Math.max(spinner, -maxDrag(mFooterHeight)));
            moveSpinner(spinner, true);
            setState(!mNoMoreData && mFooterHeight > 0 && -spinner >= mFooterHeight
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private boolean isPullingDown() {
        return mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh;
    }

    /** The finger let go: start the refresh or load when pulled far enough, else slide back. */
    private void release() {
        switch (mState) {
            case ReleaseToRefresh:
                startRefresh();
                break;
            case ReleaseToLoad:
                startLoadMore();
                break;
            case PullDownToRefresh:
                setState(RefreshState.PullDownCanceled);
                animateSpinner(0, () -> setState(RefreshState.None));
                break;
            case PullUpToLoad:
                setState(RefreshState.PullUpCanceled);
                animateSpinner(0, () -> setState(RefreshState.None));
                break;
            default:
                break;
        }
    }

    /** Whether the view (or a visible view inside it) can still scroll in the direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view == null) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- refresh ----

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        stopAnimator();
        setState(RefreshState.PullDownToRefresh);
        Runnable open = () -> animateSpinner(mHeaderHeight, () -> {
            setState(RefreshState.ReleaseToRefresh);
            startRefresh();
        });
        // Before the first layout the header has no height yet: open it once laid out.
        if (isLaidOut()) {
            open.run();
        } else {
            post(open);
        }
        return true;
    }

    private void startRefresh() {
        mNoMoreData = false;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(false);
        }
        setState(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        animateSpinner(mHeaderHeight, () -> {
            setState(RefreshState.Refreshing);
            if (mRefreshHeader != null) {
                mRefreshHeader.onStartAnimator(this, mHeaderHeight, maxDrag(mHeaderHeight));
            }
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                postDelayed(mFinishRefresh, NO_LISTENER_FINISH_DELAY);
            }
        });
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState != RefreshState.Refreshing) {
            return this;
        }
        removeCallbacks(mFinishRefresh);
        int delay = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, true);
        setState(RefreshState.RefreshFinish);
        postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), Math.max(0, delay));
        return this;
    }

    // ---- load more ----

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        stopAnimator();
        setState(RefreshState.PullUpToLoad);
        Runnable open = () -> animateSpinner(-mFooterHeight, () -> {
            setState(RefreshState.ReleaseToLoad);
            startLoadMore();
        });
        if (isLaidOut()) {
            open.run();
        } else {
            post(open);
        }
        return true;
    }

    private void startLoadMore() {
        setState(RefreshState.LoadReleased);
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, mFooterHeight, maxDrag(mFooterHeight));
        }
        animateSpinner(-mFooterHeight, () -> {
            setState(RefreshState.Loading);
            if (mRefreshFooter != null) {
                mRefreshFooter.onStartAnimator(this, mFooterHeight, maxDrag(mFooterHeight));
            }
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            } else {
                postDelayed(mFinishLoadMore, NO_LISTENER_FINISH_DELAY);
            }
        });
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState != RefreshState.Loading) {
            return this;
        }
        removeCallbacks(mFinishLoadMore);
        int delay = mRefreshFooter == null ? 0 : mRefreshFooter.onFinish(this, true);
        setState(RefreshState.LoadFinish);
        postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), Math.max(0, delay));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(true);
        }
        return finishLoadMore();
    }

    // ---- moving ----

    private void animateSpinner(int to, Runnable end) {
        stopAnimator();
        if (mSpinner == to) {
            end.run();
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue(), false));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                end.run();
            }
        });
        mAnimator.start();
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /** Sets the pull distance, moves the views and tells the header or footer. */
    private void moveSpinner(int spinner, boolean isDragging) {
        int old = mSpinner;
        mSpinner = spinner;
        applySpinner();
        if (mRefreshHeader != null && (spinner > 0 || old > 0)) {
            int offset = Math.max(spinner, 0);
            mRefreshHeader.onMoving(isDragging, percent(offset, mHeaderHeight), offset, mHeaderHeight,
                    maxDrag(mHeaderHeight));
        }
        if (mRefreshFooter != null && (spinner < 0 || old < 0)) {
            int offset = Math.max(-spinner, 0);
            mRefreshFooter.onMoving(isDragging, percent(offset, mFooterHeight), offset, mFooterHeight,
                    maxDrag(mFooterHeight));
        }
    }

    private static float percent(int offset, int height) {
        return height == 0 ? 0f : offset / (float) height;
    }

    private void applySpinner() {
        if (mContent != null) {
            mContent.setTranslationY(mSpinner);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setTranslationY(mSpinner);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setTranslationY(mSpinner);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        notifyState(mRefreshHeader, old, state);
        notifyState(mRefreshFooter, old, state);
    }

    private void notifyState(RefreshInternal edge, RefreshState old, RefreshState state) {
        if (edge != null) {
            edge.onStateChanged(this, old, state);
        }
    }
}
