/* Replacement for SmartRefreshLayout 1.x (subset): a load-more footer. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** @return true if the footer shows the no-more-data state itself */
    boolean setNoMoreData(boolean noMoreData);
}
