/*
 * Connects MyScanActivity's fields and click handler to views in its layout. The constructor looks
 * up the toolbar and the image view, failing if either is missing or has the wrong type, and puts
 * debounced listeners on btnRight and tv_saoma that both call onViewClicked. It keeps the two
 * clickable views in fields so unbind can later detach their listeners and clear every reference,
 * which may happen only once.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;

public class MyScanActivity_ViewBinding implements Unbinder {
  private MyScanActivity target;

  private View view2131230777;

  private View view2131231258;

  @UiThread
  public MyScanActivity_ViewBinding(MyScanActivity target) {
    // When no root is given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyScanActivity_ViewBinding(final MyScanActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImgErweima = Utils.findRequiredViewAsType(source, R.id.img_erweima, "field 'mImgErweima'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRight, "method 'onViewClicked'");
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saoma, "method 'onViewClicked'");
    view2131231258 = view;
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
    MyScanActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImgErweima = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the released activity.
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
  }
}
