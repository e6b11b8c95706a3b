/*
 * Wires Other_NextActivity to its views. Each required view is found by id under the given root
 * and stored in the activity's field. The category row, the level row and the Tv_Right view get
 * click listeners that forward to onViewClicked, and these three views are kept here so unbind can
 * detach their listeners. unbind may run once: it clears target first, nulls the activity's
 * fields, then removes the listeners; a second call throws IllegalStateException.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;
import com.xw.repo.XEditText;

public class Other_NextActivity_ViewBinding implements Unbinder {
  private Other_NextActivity target;

  private View layoutYijiView;
  private View layoutErjiView;
  private View tvRightView;

  @UiThread
  public Other_NextActivity_ViewBinding(Other_NextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Other_NextActivity_ViewBinding(final Other_NextActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvYiji = Utils.findRequiredViewAsType(source, R.id.tv_yiji, "field 'mTvYiji'", TextView.class);
    // Views that need both a field and a click handler are found once and then cast, so one lookup
    // serves both; a missing id or a wrong type throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.layout_yiji, "field 'mLayoutYiji' and method 'onViewClicked'");
    target.mLayoutYiji = Utils.castView(view, R.id.layout_yiji, "field 'mLayoutYiji'", LinearLayout.class);
    layoutYijiView = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still pending, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvErjititle = Utils.findRequiredViewAsType(source, R.id.tv_erjititle, "field 'mTvErjititle'", TextView.class);
    target.mTvErji = Utils.findRequiredViewAsType(source, R.id.tv_erji, "field 'mTvErji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_erji, "field 'mLayoutErji' and method 'onViewClicked'");
    target.mLayoutErji = Utils.castView(view, R.id.layout_erji, "field 'mLayoutErji'", LinearLayout.class);
    layoutErjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'mEditNote'", XEditText.class);
    target.mLayoutNote = Utils.findRequiredViewAsType(source, R.id.layout_note, "field 'mLayoutNote'", LinearLayout.class);
    // Tv_Right is bound only for clicks, so its view is kept solely to detach the listener later.
    view = Utils.findRequiredView(source, R.id.Tv_Right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    Other_NextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvYiji = null;
    target.mLayoutYiji = null;
    target.mTvErjititle = null;
    target.mTvErji = null;
    target.mLayoutErji = null;
    target.mEditNote = null;
    target.mLayoutNote = null;

    // Removing the listeners drops the anonymous listeners that hold target, and then the view
    // references are cleared.
    layoutYijiView.setOnClickListener(null);
    layoutYijiView = null;
    layoutErjiView.setOnClickListener(null);
    layoutErjiView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
