/*
 * Finds the toolbar and the two frame containers in the inflated layout and assigns them to the
 * fragment's fields; unbind sets those same fields back to null.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;

public class LvzhiRootFragment_ViewBinding implements Unbinder {
  private LvzhiRootFragment target;

  @UiThread
  public LvzhiRootFragment_ViewBinding(LvzhiRootFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must hold
    // a Toolbar and two FrameLayouts with these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flContainerUpper = Utils.findRequiredViewAsType(source, R.id.fl_lvzhi_upper, "field 'flContainerUpper'", FrameLayout.class);
    target.flContainerLower = Utils.findRequiredViewAsType(source, R.id.fl_lvzhi_lower, "field 'flContainerLower'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LvzhiRootFragment target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old views once they are destroyed.
    target.toolbar = null;
    target.flContainerUpper = null;
    target.flContainerLower = null;
  }
}
