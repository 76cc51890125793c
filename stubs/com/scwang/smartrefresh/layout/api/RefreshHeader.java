/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): not served in the API the
 * code uses. The view shown above the content while pulling down. */
package com.scwang.smartrefresh.layout.api;

/** A header: shown above the content when pulled down; releasing it far enough refreshes. */
public interface RefreshHeader extends RefreshInternal {
}
