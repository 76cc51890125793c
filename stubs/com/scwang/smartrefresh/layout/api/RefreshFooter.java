/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): not served in the API the
 * code uses. The view shown below the content while pulling up. */
package com.scwang.smartrefresh.layout.api;

/** A footer: shown below the content when pulled up; releasing it far enough loads more. */
public interface RefreshFooter extends RefreshInternal {

    /** Shows (true) or clears the "no more data" text; returns whether the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
