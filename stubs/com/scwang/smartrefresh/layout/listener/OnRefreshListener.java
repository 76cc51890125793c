/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): not served in the API the
 * code uses. Refresh callback. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when a refresh starts; end it with {@link RefreshLayout#finishRefresh()}. */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
