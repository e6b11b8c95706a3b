/*
 * Binds Lm_AddActivity's toolbar and list to its fields, and wires the right toolbar text and the
 * add layout to onViewClicked. Both go through debounced listeners that pass along the tapped
 * view, so the activity can switch on its id. unbind clears the fields and both listeners, and a
 * second call throws.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;

public class Lm_AddActivity_ViewBinding implements Unbinder {
  private Lm_AddActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View tvRightView;

  private View layoutLianmingaddView;

  @UiThread
  public Lm_AddActivity_ViewBinding(Lm_AddActivity target) {
    // The decor view is the default lookup root, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lm_AddActivity_ViewBinding(final Lm_AddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the expected class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRcLmaddlist = Utils.findRequiredViewAsType(source, R.id.rc_lmaddlist, "field 'mRcLmaddlist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.Tv_Right, "method 'onViewClicked'");
    tvRightView = view;
    // Passing the view through lets one activity method tell the two targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lianmingadd, "method 'onViewClicked'");
    layoutLianmingaddView = view;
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
    Lm_AddActivity target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRcLmaddlist = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    layoutLianmingaddView.setOnClickListener(null);
    layoutLianmingaddView = null;
  }
}
