/*
 * Binds the views of Lvzhi_OtherActivity's layout to the activity's fields and routes four of them
 * to its onViewClicked handler. The constructor looks up each required view by id in the source
 * view and casts it to the field's type. For the clickable views it attaches a debouncing listener
 * and keeps the view so the listener can be removed later. unbind clears every bound field and
 * detaches those listeners, and it may run only once per binding.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.melrimex.huaxian.R;
import com.xw.repo.XEditText;

public class Lvzhi_OtherActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null marks the bindings as already cleared, which is how
   * a second unbind is detected.
   */
  private Lvzhi_OtherActivity target;

  /**
   * Kept only so unbind can remove the click listeners that the constructor attached to these
   * views.
   */
  private View snplMomentAddPhotosView;
  private View tvRightView;
  private View tvOtherTypeView;
  private View selectVideoView;

  @UiThread
  public Lvzhi_OtherActivity_ViewBinding(Lvzhi_OtherActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lvzhi_OtherActivity_ViewBinding(final Lvzhi_OtherActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is what Butter Knife puts in the exception it throws when the id is
    // missing from the layout or the view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos' and method 'onViewClicked'");
    target.mSnplMomentAddPhotos = Utils.castView(view, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
    snplMomentAddPhotosView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while another debounced
    // click is still being handled, so quick double taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views forward to the same handler, which has to tell them apart by
        // the view's id.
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
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEditTitle'", XEditText.class);
    target.mEditOutline = Utils.findRequiredViewAsType(source, R.id.edit_outline, "field 'mEditOutline'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_other_type, "field 'mTvOtherType' and method 'onViewClicked'");
    target.mTvOtherType = Utils.castView(view, R.id.tv_other_type, "field 'mTvOtherType'", TextView.class);
    tvOtherTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutLztype = Utils.findRequiredViewAsType(source, R.id.layout_lztype, "field 'mLayoutLztype'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_video, "field 'selectVideo' and method 'onViewClicked'");
    target.selectVideo = Utils.castView(view, R.id.select_video, "field 'selectVideo'", TextView.class);
    selectVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linVideo = Utils.findRequiredViewAsType(source, R.id.lin_video, "field 'linVideo'", LinearLayout.class);
    target.linPhotos = Utils.findRequiredViewAsType(source, R.id.lin_photos, "field 'linPhotos'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Lvzhi_OtherActivity target = this.target;
    // A second unbind fails loudly instead of calling setOnClickListener on views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSnplMomentAddPhotos = null;
    target.mTvRight = null;
    target.mEditTitle = null;
    target.mEditOutline = null;
    target.mTvOtherType = null;
    target.mLayoutLztype = null;
    target.selectVideo = null;
    target.linVideo = null;
    target.linPhotos = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    snplMomentAddPhotosView.setOnClickListener(null);
    snplMomentAddPhotosView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvOtherTypeView.setOnClickListener(null);
    tvOtherTypeView = null;
    selectVideoView.setOnClickListener(null);
    selectVideoView = null;
  }
}
