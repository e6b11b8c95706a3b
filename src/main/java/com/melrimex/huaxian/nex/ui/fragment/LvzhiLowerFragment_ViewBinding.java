/*
 * Looks up the grid in the fragment's inflated view, assigns it to the fragment's field, and
 * clears that field on unbind; ButterKnife.bind in LvzhiLowerFragment creates it.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;

public class LvzhiLowerFragment_ViewBinding implements Unbinder {
  private LvzhiLowerFragment target;

  @UiThread
  public LvzhiLowerFragment_ViewBinding(LvzhiLowerFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a GridView, so the layout
    // must contain it.
    target.mLvzhiGridview = Utils.findRequiredViewAsType(source, R.id.lvzhi_gridview, "field 'mLvzhiGridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LvzhiLowerFragment target = this.target;
    // Unbinding twice fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvzhiGridview = null;
  }
}
