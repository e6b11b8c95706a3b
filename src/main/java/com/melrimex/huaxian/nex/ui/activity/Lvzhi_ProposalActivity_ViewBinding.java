/*
 * Binds the views of Lvzhi_ProposalActivity's layout to its fields and sends clicks on the photo
 * grid and the right toolbar text to its onViewClicked handler. The constructor finds each
 * required view by id, casts it and assigns it, keeping the two clickable views so unbind can
 * later remove their debouncing listeners. unbind nulls every field and listener, and it throws if
 * it is called a second time.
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

public class Lvzhi_ProposalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check there blocks a second unbind.
   */
  private Lvzhi_ProposalActivity target;

  /**
   * Stored only so unbind can remove the listeners set in the constructor.
   */
  private View snplMomentAddPhotosView;
  private View tvRightView;

  @UiThread
  public Lvzhi_ProposalActivity_ViewBinding(Lvzhi_ProposalActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lvzhi_ProposalActivity_ViewBinding(final Lvzhi_ProposalActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos' and method 'onViewClicked'");
    target.mSnplMomentAddPhotos = Utils.castView(view, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
    snplMomentAddPhotosView = view;
    // The debouncing listener drops repeat taps that arrive while a click is still being handled,
    // so a quick double tap does not open the picker or the submit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Tv_Right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.Tv_Right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // editJieci is bound but has no click handler; its text is read when the proposal is
    // submitted.
    target.editJieci = Utils.findRequiredViewAsType(source, R.id.edit_jieci, "field 'editJieci'", TextView.class);
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEditTitle'", XEditText.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", XEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Lvzhi_ProposalActivity target = this.target;
    // Fails on a repeated call instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSnplMomentAddPhotos = null;
    target.mTvRight = null;
    target.editJieci = null;
    target.mEditTitle = null;
    target.mEditContent = null;

    // Detaching the listeners breaks the path from these views back to the activity through the
    // anonymous listener classes.
    snplMomentAddPhotosView.setOnClickListener(null);
    snplMomentAddPhotosView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
