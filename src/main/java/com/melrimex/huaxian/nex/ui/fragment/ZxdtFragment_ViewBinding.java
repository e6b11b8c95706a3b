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
public class ZxdtFragment_ViewBinding implements Unbinder {
  private ZxdtFragment target;

  @UiThread
  public ZxdtFragment_ViewBinding(ZxdtFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvWeixin = Utils.findRequiredViewAsType(source, R.id.rv_weixin, "field 'rvWeixin'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxdtFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rvWeixin = null;
  }
}
