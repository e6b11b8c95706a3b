/*
 * Connects the views of UserUpdataActivity to its fields and sends every click on the sex, birth,
 * nation and begin-work text views and on the right button to the one onViewClicked(View) method,
 * which tells them apart by the view passed in. Each view is looked up by resource id under the
 * given root, and a missing view or a view of the wrong type fails at once with a message naming
 * the field. The clickable views are also kept here so that unbind can detach their listeners.
 * unbind must run at most once, because a second call throws.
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
import com.xw.repo.XEditText;

/**
 * Holds the target and the clickable views between binding and unbind; the target is null once
 * unbind has run.
 */
public class UserUpdataActivity_ViewBinding implements Unbinder {
  private UserUpdataActivity target;

  /**
   * Kept only so unbind can remove the listener; the same applies to the other view fields below.
   */
  private View viewTvSex;

  private View viewTvBirth;

  private View viewTvNation;

  private View viewTvBeginwork;

  private View viewBtnRight;

  @UiThread
  public UserUpdataActivity_ViewBinding(UserUpdataActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUpdataActivity_ViewBinding(final UserUpdataActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView fails if the id is absent, and the message names both the field and the
    // click method so the failing binding is clear.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before assigning it.
    target.mTvSex = Utils.castView(view, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    viewTvSex = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth' and method 'onViewClicked'");
    target.mTvBirth = Utils.castView(view, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
    viewTvBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nation, "field 'mTvNation' and method 'onViewClicked'");
    target.mTvNation = Utils.castView(view, R.id.tv_nation, "field 'mTvNation'", TextView.class);
    viewTvNation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit fields are only assigned and get no listeners, so unbind just nulls them.
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEditTitle'", XEditText.class);
    target.mEditHomeTown = Utils.findRequiredViewAsType(source, R.id.edit_home_town, "field 'mEditHomeTown'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_beginwork, "field 'mTvBeginwork' and method 'onViewClicked'");
    target.mTvBeginwork = Utils.castView(view, R.id.tv_beginwork, "field 'mTvBeginwork'", TextView.class);
    viewTvBeginwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditRecommend = Utils.findRequiredViewAsType(source, R.id.edit_recommend, "field 'mEditRecommend'", XEditText.class);
    target.mEditTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'mEditTel'", XEditText.class);
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", XEditText.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEditAddress'", XEditText.class);
    target.mEditUnits = Utils.findRequiredViewAsType(source, R.id.edit_units, "field 'mEditUnits'", XEditText.class);
    target.mEditRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'mEditRemark'", XEditText.class);
    // btnRight has no field on the target; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btnRight, "method 'onViewClicked'");
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserUpdataActivity target = this.target;
    // A cleared target means unbind was already called, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so even a partial run leaves the guard set for
    // the next call.
    this.target = null;

    target.mToolbar = null;
    target.mTvSex = null;
    target.mTvBirth = null;
    target.mTvNation = null;
    target.mEditTitle = null;
    target.mEditHomeTown = null;
    target.mTvBeginwork = null;
    target.mEditRecommend = null;
    target.mEditTel = null;
    target.mEditEmail = null;
    target.mEditAddress = null;
    target.mEditUnits = null;
    target.mEditRemark = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewTvBirth.setOnClickListener(null);
    viewTvBirth = null;
    viewTvNation.setOnClickListener(null);
    viewTvNation = null;
    viewTvBeginwork.setOnClickListener(null);
    viewTvBeginwork = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
