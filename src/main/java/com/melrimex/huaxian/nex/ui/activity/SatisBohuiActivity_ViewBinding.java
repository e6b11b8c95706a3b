/*
 * Binds SatisBohuiActivity's toolbar and edit field and routes btnRight clicks to onViewClicked;
 * unbind undoes all three. The required lookups throw when an id is missing or its view has the
 * wrong type.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;
import com.xw.repo.XEditText;

public class SatisBohuiActivity_ViewBinding implements Unbinder {
  private SatisBohuiActivity target;

  private View btnRightView;

  @UiThread
  public SatisBohuiActivity_ViewBinding(SatisBohuiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SatisBohuiActivity_ViewBinding(final SatisBohuiActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditReplay = Utils.findRequiredViewAsType(source, R.id.edit_replay, "field 'mEditReplay'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btnRight, "method 'onViewClicked'");
    btnRightView = view;
    // The debouncing listener drops a tap that follows an already handled tap too quickly, which
    // limits double submissions from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SatisBohuiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditReplay = null;

    // The listener is removed along with the field, so the view no longer calls into the unbound
    // activity.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
