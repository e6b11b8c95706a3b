/*
 * Performs ScanFragment's ButterKnife bindings. The title and image views go into the fragment's
 * fields, and clicks on the scan text go to onViewClicked. unbind clears the fields and the
 * listener, and it may run only once.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  /**
   * tv_saoma is bound only for its click, so the binding keeps its own reference in order to
   * remove the listener later.
   */
  private View tvSaomaView;

  @UiThread
  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    View view;
    target.mSaoTile = Utils.findRequiredViewAsType(source, R.id.sao_tile, "field 'mSaoTile'", TextView.class);
    target.mImgErweima = Utils.findRequiredViewAsType(source, R.id.img_erweima, "field 'mImgErweima'", ImageView.class);
    // The view is only looked up, not cast, because no field receives it. The lookup still throws
    // if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_saoma, "method 'onViewClicked'");
    tvSaomaView = view;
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
    ScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSaoTile = null;
    target.mImgErweima = null;

    // Detaching the listener stops a late click from calling into a fragment whose views are gone.
    tvSaomaView.setOnClickListener(null);
    tvSaomaView = null;
  }
}
