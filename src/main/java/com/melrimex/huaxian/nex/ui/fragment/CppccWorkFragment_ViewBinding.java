package com.melrimex.huaxian.nex.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrimex.huaxian.R;

/**
 * Binds the news list and its refresh layout. Each view is required, so a
 * layout without one of these ids throws at bind time.
 */
public class CppccWorkFragment_ViewBinding implements Unbinder {
  private CppccWorkFragment target;

  @UiThread
  public CppccWorkFragment_ViewBinding(CppccWorkFragment target, View source) {
    this.target = target;

    target.rvWeixin = Utils.findRequiredViewAsType(source, R.id.rv_weixin, "field 'rvWeixin'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CppccWorkFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWeixin = null;
    target.mRefreshLayout = null;
  }
}
