/* Replacement for SmartRefreshLayout 1.x (subset): a refresh header. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
