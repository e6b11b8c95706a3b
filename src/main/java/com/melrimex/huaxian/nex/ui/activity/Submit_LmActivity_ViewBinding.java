/*
 * Generated ButterKnife binding for Submit_LmActivity. Its constructor fills the toolbar and label
 * fields and sets debounced listeners on Tv_Right and layout_lianming, both forwarding to
 * onViewClicked. unbind clears the fields and listeners and may be called only once.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;

public class Submit_LmActivity_ViewBinding implements Unbinder {
  private Submit_LmActivity target;

  private View tvRightView;
  private View layoutLianmingView;

  @UiThread
  public Submit_LmActivity_ViewBinding(Submit_LmActivity target) {
    // With no source view given, views are searched for in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Submit_LmActivity_ViewBinding(final Submit_LmActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, and the
    // message names the field or method.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvLianming = Utils.findRequiredViewAsType(source, R.id.tv_lianming, "field 'mTvLianming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Tv_Right, "method 'onViewClicked'");
    tvRightView = view;
    // The debouncing listener ignores clicks until it re-enables itself on the main thread, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lianming, "method 'onViewClicked'");
    layoutLianmingView = view;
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
    Submit_LmActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvLianming = null;

    // Dropping the listeners stops the views from keeping the activity reachable.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    layoutLianmingView.setOnClickListener(null);
    layoutLianmingView = null;
  }
}
