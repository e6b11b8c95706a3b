/*
 * Finds the four shortcut views of LvzhiUpperFragment, gives each a debouncing click listener that
 * forwards the clicked view to onViewClicked, and keeps each view in a field. unbind uses those
 * fields to remove every listener and then drops the views. It must therefore run while the fields
 * still hold the views, and only once.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;

public class LvzhiUpperFragment_ViewBinding implements Unbinder {
  private LvzhiUpperFragment target;

  /**
   * Kept only so unbind can reach this view again to remove its listener; the same holds for the
   * three fields below.
   */
  private View view2131231032;

  private View view2131231033;

  private View view2131231031;

  private View view2131231042;

  @UiThread
  public LvzhiUpperFragment_ViewBinding(final LvzhiUpperFragment target, View source) {
    this.target = target;

    // One local is reused for all four lookups; each value is copied into its field before the
    // next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.lvzhi_mycommit, "method 'onViewClicked'");
    view2131231032 = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a fast double tap
    // starts the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target here is the final parameter, not the field, so nulling the field in unbind does
        // not affect it; unbind removes the listener instead.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvzhi_mypingjia, "method 'onViewClicked'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvzhi_mycaogao, "method 'onViewClicked'");
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mail_list, "method 'onViewClicked'");
    view2131231042 = view;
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
    // A second unbind throws here, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before the view reference is dropped, so the views no longer call
    // back into the fragment.
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
  }
}
