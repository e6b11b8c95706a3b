/*
 * Stand-in for SmartRefreshLayout 1.x api.RefreshLayout (not served here): the layout as the
 * listeners, header and footer are handed it (none of them calls it, so it declares nothing).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
