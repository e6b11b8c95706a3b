/*
 * Sets the activity's five view fields by looking up each id in a source view, by default the
 * window's decor view, and sets them back to null in unbind. The activity reads these fields after
 * binding in onCreate.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.widgets.EmptyRecyclerView;

public class Lvzhi_MyDraftActivity_ViewBinding implements Unbinder {
  private Lvzhi_MyDraftActivity target;

  @UiThread
  public Lvzhi_MyDraftActivity_ViewBinding(Lvzhi_MyDraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lvzhi_MyDraftActivity_ViewBinding(Lvzhi_MyDraftActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is missing or the view
    // has a different type.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.Tv_type, "field 'mTvType'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvMycommit = Utils.findRequiredViewAsType(source, R.id.rv_mycommit, "field 'mRvMycommit'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Lvzhi_MyDraftActivity target = this.target;
    // Unbinding works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mToolbar = null;
    target.mRvMycommit = null;
    target.mRefreshLayout = null;
    target.mEmptyIv = null;
  }
}
