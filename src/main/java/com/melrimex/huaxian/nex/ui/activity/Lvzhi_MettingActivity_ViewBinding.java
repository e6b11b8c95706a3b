/*
 * Binds the meeting activity's layout views to the activity's fields and sends clicks on the photo
 * grid, the right-hand toolbar text and the meeting-time text to the activity's single
 * onViewClicked handler. The constructor looks up each view by id and fails at once if a view is
 * missing or has the wrong type. It keeps the three clickable views so that unbind can detach
 * their listeners later. unbind clears every field and listener and may run only once.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.melrimex.huaxian.R;
import com.xw.repo.XEditText;

public class Lvzhi_MettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, and unbind uses that null to detect a
   * second call.
   */
  private Lvzhi_MettingActivity target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners.
   */
  private View snplMomentAddPhotosView;

  private View tvRightView;

  private View tvMettingtimeView;

  @UiThread
  public Lvzhi_MettingActivity_ViewBinding(Lvzhi_MettingActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lvzhi_MettingActivity_ViewBinding(final Lvzhi_MettingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Looked up as a plain View first, so the same reference can both be cast into the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos' and method 'onViewClicked'");
    target.mSnplMomentAddPhotos = Utils.castView(view, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
    snplMomentAddPhotosView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled on the main thread. Because all three views share onViewClicked, the handler must
    // tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Tv_Right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.Tv_Right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEditTitle'", XEditText.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEditAddress'", XEditText.class);
    target.mEditHost = Utils.findRequiredViewAsType(source, R.id.edit_host, "field 'mEditHost'", XEditText.class);
    target.mEditOutline = Utils.findRequiredViewAsType(source, R.id.edit_outline, "field 'mEditOutline'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_mettingtime, "field 'mTvMettingtime' and method 'onViewClicked'");
    target.mTvMettingtime = Utils.castView(view, R.id.tv_mettingtime, "field 'mTvMettingtime'", TextView.class);
    tvMettingtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'mTvText1'", TextView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'mTvText2'", TextView.class);
    target.mTvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'mTvText3'", TextView.class);
    target.mTvText4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'mTvText4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Lvzhi_MettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mSnplMomentAddPhotos = null;
    target.mTvRight = null;
    target.mEditTitle = null;
    target.mEditAddress = null;
    target.mEditHost = null;
    target.mEditOutline = null;
    target.mTvMettingtime = null;
    target.mTvText1 = null;
    target.mTvText2 = null;
    target.mTvText3 = null;
    target.mTvText4 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold a reference to the activity.
    snplMomentAddPhotosView.setOnClickListener(null);
    snplMomentAddPhotosView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvMettingtimeView.setOnClickListener(null);
    tvMettingtimeView = null;
  }
}
