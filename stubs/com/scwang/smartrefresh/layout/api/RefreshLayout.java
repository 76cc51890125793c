/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): not served in the API the
 * code uses. The layout as headers, footers and listeners see it. */
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** A pull-to-refresh layout: its settings, listeners and the calls that end a refresh or load. */
public interface RefreshLayout {

    /** Where the layout is in its refresh / load cycle. */
    @NonNull
    RefreshState getState();

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer);

    /** Whether pulling down refreshes (on by default). */
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Sets the listener and turns loading more on. */
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Sets both listeners and turns loading more on. */
    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Ends a running refresh; does nothing when none runs. */
    RefreshLayout finishRefresh();

    /** Ends a running load; does nothing when none runs. */
    RefreshLayout finishLoadMore();

    /** Ends a running load and stops loading more until the next refresh: the footer says so. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Opens the header and starts a refresh as if pulled; false when refreshing is off or busy. */
    boolean autoRefresh();

    /** Opens the footer and starts a load as if pulled; false when loading more is off or busy. */
    boolean autoLoadMore();
}
