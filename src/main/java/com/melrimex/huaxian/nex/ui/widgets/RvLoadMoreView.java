package com.melrimex.huaxian.nex.ui.widgets;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.melrimex.huaxian.R;

/**
 * The list footer shown while more rows load, after a failed load and at the end of the list.
 */
public class RvLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
