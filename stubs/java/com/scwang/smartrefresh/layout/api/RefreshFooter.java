/*
 * Stand-in for SmartRefreshLayout 1.x api.RefreshFooter (not served here): the view shown below
 * the content while pulling up and loading more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** The load ended; success tells how. */
    void onFinish(RefreshLayout refreshLayout, boolean success);
}
