/*
 * Wires NoticeLeaveActivity's toolbar, photo grid and reason field to its layout, and sends clicks
 * on the grid and on btn_leave to onViewClicked through debounced listeners. Each lookup fails
 * fast if a required view is missing or has the wrong type. unbind clears the three fields,
 * detaches both listeners, and may run only once.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.melrimex.huaxian.R;
import com.xw.repo.XEditText;

public class NoticeLeaveActivity_ViewBinding implements Unbinder {
  private NoticeLeaveActivity target;

  private View view2131231150;

  private View view2131230789;

  @UiThread
  public NoticeLeaveActivity_ViewBinding(NoticeLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeLeaveActivity_ViewBinding(final NoticeLeaveActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The grid is both a bound field and a click source, so it is found once, cast to its type,
    // and kept in view2131231150 for unbind.
    view = Utils.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos' and method 'onViewClicked'");
    target.mSnplMomentAddPhotos = Utils.castView(view, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", XEditText.class);
    // btn_leave has no field in the activity. Only its listener is bound, and view2131230789 keeps
    // the view for unbind.
    view = Utils.findRequiredView(source, R.id.btn_leave, "method 'onViewClicked'");
    view2131230789 = view;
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
    NoticeLeaveActivity target = this.target;
    // Because target is cleared right after this check, a repeated call throws here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSnplMomentAddPhotos = null;
    target.mEditContent = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
  }
}
