/*
 * Connects TxlDetailActivity's annotated fields and its click handler to views in its layout, and
 * disconnects them again in unbind. The constructor looks up every view by id, failing when one is
 * missing or has the wrong class. It also wires tv_call and tv_message to onViewClicked through
 * debouncing listeners, keeping those two views so unbind can detach them later. unbind clears the
 * target's fields and can succeed only once per binding.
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

import com.melrimex.huaxian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TxlDetailActivity_ViewBinding implements Unbinder {
  private TxlDetailActivity target;

  private View tvCallView;

  private View tvMessageView;

  @UiThread
  public TxlDetailActivity_ViewBinding(TxlDetailActivity target) {
    // The window's decor view is used as the lookup root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxlDetailActivity_ViewBinding(final TxlDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised when the id is absent or the view has
    // another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mImageTouxiang = Utils.findRequiredViewAsType(source, R.id.image_touxiang, "field 'mImageTouxiang'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvJiebie = Utils.findRequiredViewAsType(source, R.id.tv_jiebie, "field 'mTvJiebie'", TextView.class);
    target.mTvZhuanwh = Utils.findRequiredViewAsType(source, R.id.tv_zhuanwh, "field 'mTvZhuanwh'", TextView.class);
    target.mTvMobilphone = Utils.findRequiredViewAsType(source, R.id.tv_mobilphone, "field 'mTvMobilphone'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvUnitys = Utils.findRequiredViewAsType(source, R.id.tv_unitys, "field 'mTvUnitys'", TextView.class);
    target.mTvDangpai = Utils.findRequiredViewAsType(source, R.id.tv_dangpai, "field 'mTvDangpai'", TextView.class);
    target.mTvChangwei = Utils.findRequiredViewAsType(source, R.id.tv_changwei, "field 'mTvChangwei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    tvCallView = view;
    // The debouncing listener ignores rapid repeat clicks, so one double tap leads to a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons route into the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    tvMessageView = view;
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
    TxlDetailActivity target = this.target;
    // The first call sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mImageTouxiang = null;
    target.mTvName = null;
    target.mTvJiebie = null;
    target.mTvZhuanwh = null;
    target.mTvMobilphone = null;
    target.mTvEmail = null;
    target.mTvUnitys = null;
    target.mTvDangpai = null;
    target.mTvChangwei = null;

    // Removing the listeners stops these views from holding the anonymous classes, which reference
    // the activity.
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
  }
}
