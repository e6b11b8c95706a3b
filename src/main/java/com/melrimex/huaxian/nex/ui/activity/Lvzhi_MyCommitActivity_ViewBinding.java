/*
 * Looks up the list activity's five views by id and stores them in its fields. A lookup throws at
 * once if a view is missing or has the wrong type. No click listeners are attached, so unbind only
 * nulls the fields. unbind is allowed once, and a repeated call throws IllegalStateException.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.widgets.EmptyRecyclerView;

public class Lvzhi_MyCommitActivity_ViewBinding implements Unbinder {
  private Lvzhi_MyCommitActivity target;

  @UiThread
  public Lvzhi_MyCommitActivity_ViewBinding(Lvzhi_MyCommitActivity target) {
    // Searches the whole window content for the required ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lvzhi_MyCommitActivity_ViewBinding(Lvzhi_MyCommitActivity target, View source) {
    this.target = target;

    target.mTvType = Utils.findRequiredViewAsType(source, R.id.Tv_type, "field 'mTvType'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvMycommit = Utils.findRequiredViewAsType(source, R.id.rv_mycommit, "field 'mRvMycommit'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Lvzhi_MyCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeated unbind hits the check above.
    this.target = null;

    target.mTvType = null;
    target.mToolbar = null;
    target.mRvMycommit = null;
    target.mRefreshLayout = null;
    target.mEmptyIv = null;
  }
}
