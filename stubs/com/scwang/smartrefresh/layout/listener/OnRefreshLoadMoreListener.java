/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): not served in the API the
 * code uses. Both callbacks in one. */
package com.scwang.smartrefresh.layout.listener;

/** Receives both refresh and load-more starts. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
