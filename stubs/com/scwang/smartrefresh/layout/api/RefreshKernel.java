/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): not served in the API the
 * code uses. Handle given to headers and footers when they are set up. */
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

/** Handed to a header or footer in onInitialized: the layout it belongs to. */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
