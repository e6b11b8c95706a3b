/*
 * Links Lvzhi_ScoreListActivity's toolbar, list, refresh layout and empty view to its fields by id
 * under a root view, and clears them on unbind. Each lookup is required, so a missing id or a
 * wrong view class fails and names the field in the error. unbind works once only: the stored
 * target is cleared first, and a second call throws.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.widgets.EmptyRecyclerView;

public class Lvzhi_ScoreListActivity_ViewBinding implements Unbinder {
  private Lvzhi_ScoreListActivity target;

  @UiThread
  public Lvzhi_ScoreListActivity_ViewBinding(Lvzhi_ScoreListActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lvzhi_ScoreListActivity_ViewBinding(Lvzhi_ScoreListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvMycommit = Utils.findRequiredViewAsType(source, R.id.rv_mycommit, "field 'mRvMycommit'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Lvzhi_ScoreListActivity target = this.target;
    // Throws IllegalStateException if unbind has already run, because the target was set to null
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvMycommit = null;
    target.mRefreshLayout = null;
    target.mEmptyIv = null;
  }
}
