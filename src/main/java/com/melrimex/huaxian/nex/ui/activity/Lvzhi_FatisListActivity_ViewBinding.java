/*
 * Connects the activity's annotated fields and its click handler to views in the layout, and later
 * disconnects them. The constructor finds each view by id, throws if a required one is missing,
 * assigns it to the matching activity field, and routes clicks on both buttons to onViewClicked.
 * unbind clears those fields and listeners and may run only once per binding.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.widgets.EmptyRecyclerView;

public class Lvzhi_FatisListActivity_ViewBinding implements Unbinder {
  private Lvzhi_FatisListActivity target;

  /**
   * Each button view is held so that unbind can detach the listener from the same view it was set
   * on.
   */
  private View view7f0a01ae;

  private View view7f0a01ac;

  @UiThread
  public Lvzhi_FatisListActivity_ViewBinding(Lvzhi_FatisListActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lvzhi_FatisListActivity_ViewBinding(final Lvzhi_FatisListActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvMycommit = Utils.findRequiredViewAsType(source, R.id.rv_mycommit, "field 'mRvMycommit'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIv'", LinearLayout.class);
    target.mMyCommitDoListLinear = Utils.findRequiredViewAsType(source, R.id.my_commit_do_list_linear, "field 'mMyCommitDoListLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_commit_list_ok, "method 'onViewClicked'");
    view7f0a01ae = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
    // handled, so a quick double tap starts the target screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_commit_list_canner, "method 'onViewClicked'");
    view7f0a01ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Lvzhi_FatisListActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvMycommit = null;
    target.mRefreshLayout = null;
    target.mEmptyIv = null;
    target.mMyCommitDoListLinear = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer call
    // back into the activity.
    view7f0a01ae.setOnClickListener(null);
    view7f0a01ae = null;
    view7f0a01ac.setOnClickListener(null);
    view7f0a01ac = null;
  }
}
