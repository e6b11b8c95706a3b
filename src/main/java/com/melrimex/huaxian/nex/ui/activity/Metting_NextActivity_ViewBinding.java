/*
 * Binds Metting_NextActivity's toolbar and label and routes clicks on Tv_Right and layout_lianming
 * to onViewClicked. The constructor finds each view under a root and fails if a required view is
 * missing. unbind nulls the fields, removes both click listeners and may run only once.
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

public class Metting_NextActivity_ViewBinding implements Unbinder {
  private Metting_NextActivity target;

  /**
   * Kept so unbind can remove the listeners it set.
   */
  private View viewTvRight;

  private View viewLayoutLianming;

  @UiThread
  public Metting_NextActivity_ViewBinding(Metting_NextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Metting_NextActivity_ViewBinding(final Metting_NextActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvLianming = Utils.findRequiredViewAsType(source, R.id.tv_lianming, "field 'mTvLianming'", TextView.class);
    // Each clickable view is required. The quoted method name appears in the error if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.Tv_Right, "method 'onViewClicked'");
    viewTvRight = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on submit calls
    // onViewClicked once per debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lianming, "method 'onViewClicked'");
    viewLayoutLianming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Metting_NextActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvLianming = null;

    // Clearing the listeners stops a later click from reaching the released activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLayoutLianming.setOnClickListener(null);
    viewLayoutLianming = null;
  }
}
