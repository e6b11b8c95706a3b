/*
 * Assigns Lvzhi_EvaluaActivity's toolbar, list, refresh layout and empty view from its layout, and
 * clears them in unbind. No listeners are set here; the activity sets its own.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.widgets.EmptyRecyclerView;

public class Lvzhi_EvaluaActivity_ViewBinding implements Unbinder {
  private Lvzhi_EvaluaActivity target;

  @UiThread
  public Lvzhi_EvaluaActivity_ViewBinding(Lvzhi_EvaluaActivity target) {
    // With no source view given, the activity window's decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lvzhi_EvaluaActivity_ViewBinding(Lvzhi_EvaluaActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvMycommit = Utils.findRequiredViewAsType(source, R.id.rv_mycommit, "field 'mRvMycommit'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Lvzhi_EvaluaActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvMycommit = null;
    target.mRefreshLayout = null;
    target.mEmptyIv = null;
  }
}
