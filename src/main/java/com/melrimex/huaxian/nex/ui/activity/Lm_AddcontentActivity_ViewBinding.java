/*
 * Binds Lm_AddcontentActivity's toolbar, contact list and side bar to its fields, and wires the
 * right toolbar text to onViewClicked through a debounced listener. Each required view is looked
 * up by id and its class checked. unbind clears the fields and the listener, and a second call
 * throws.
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
import com.melrimex.huaxian.nex.ui.widgets.wavesidebar.WaveSideBarView;

public class Lm_AddcontentActivity_ViewBinding implements Unbinder {
  private Lm_AddcontentActivity target;

  /**
   * Kept so that unbind can detach the confirm listener.
   */
  private View tvRightView;

  @UiThread
  public Lm_AddcontentActivity_ViewBinding(Lm_AddcontentActivity target) {
    // The window's decor view is the default lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lm_AddcontentActivity_ViewBinding(final Lm_AddcontentActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mMainRecycler'", RecyclerView.class);
    // Throws unless the view is a WaveSideBarView, which the activity's index listener depends on.
    target.mMainSideBar = Utils.findRequiredViewAsType(source, R.id.main_side_bar, "field 'mMainSideBar'", WaveSideBarView.class);
    view = Utils.findRequiredView(source, R.id.Tv_Right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no argument, so the tapped view is discarded here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Lm_AddcontentActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMainRecycler = null;
    target.mMainSideBar = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
