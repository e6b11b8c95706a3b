/*
 * Part of the SmartRefreshLayout 1.x stand-in (com.scwang.smartrefresh, not served here):
 * the states a header or footer is told about.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
