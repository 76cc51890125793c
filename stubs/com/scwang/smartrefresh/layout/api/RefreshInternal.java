/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): not served in the API the
 * code uses. Callbacks shared by headers and footers. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * What the layout calls on a header or footer. Heights are in pixels: height is the view's own
 * height (the pull needed to trigger), maxDragHeight the farthest it can be pulled.
 */
public interface RefreshInternal {

    /** The view shown at the edge. */
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    /** Theme colours from the layout; the first is the background, the second the foreground. */
    void setPrimaryColors(int... colors);

    /** Called once the view is measured and placed in the layout. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * The pull distance changed: offset pixels out of height, percent = offset / height; isDragging
     * is true while a finger moves it, false while it animates.
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The pull was released past height; the refresh (or load) is about to start. */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh (or load) started: start the busy animation. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * The refresh (or load) ended; returns how many milliseconds to keep the view open (showing its
     * done text) before it closes.
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    /** The layout moved from oldState to newState. */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
