/*
 * Connects LookAndReadFragment to its views. The constructor finds tl_tabs and vp_fragment in the
 * given view and stores them in the fragment's fields, and it fails if either view is missing or
 * has the wrong type. unbind clears both fields and may run only once.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;

public class LookAndReadFragment_ViewBinding implements Unbinder {
  private LookAndReadFragment target;

  @UiThread
  public LookAndReadFragment_ViewBinding(LookAndReadFragment target, View source) {
    this.target = target;

    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookAndReadFragment target = this.target;
    // A second unbind throws, since the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabs = null;
    target.vpFragment = null;
  }
}
