/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): not served in the API the
 * code uses. States of a pull-to-refresh / pull-to-load cycle. */
package com.scwang.smartrefresh.layout.constant;

/**
 * Where a {@code SmartRefreshLayout} is in its cycle. A refresh goes None → PullDownToRefresh →
 * ReleaseToRefresh → RefreshReleased → Refreshing → RefreshFinish → None (PullDownCanceled when the
 * pull is released too short); loading more runs the same way with the Load states.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    PullDownCanceled,
    PullUpCanceled,
    ReleaseToRefresh,
    ReleaseToLoad,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
