/*
 * Wires UserInfoActivity's widget fields to views in its layout, and routes clicks on the btnRight
 * view to the activity's onViewClicked. The constructor looks up each required view under a root
 * view and stores it straight into the activity's fields. It keeps the button view so that unbind
 * can later detach its listener. unbind clears every field it set and the listener, and it may run
 * only once per binding because it drops its reference to the activity first.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private UserInfoActivity target;

  /**
   * The clicked view, kept only so that unbind can remove the listener that holds a reference to
   * the activity.
   */
  private View view2131230777;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window rather
    // than one sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or if the view is not of the given
    // class. The quoted text names the field in that error, so a layout change fails here rather
    // than later through a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mUserTabs = Utils.findRequiredViewAsType(source, R.id.user_tabs, "field 'mUserTabs'", TabLayout.class);
    target.mLayoutGerenxinxi = Utils.findRequiredViewAsType(source, R.id.layout_gerenxinxi, "field 'mLayoutGerenxinxi'", LinearLayout.class);
    target.mLayoutShenfen = Utils.findRequiredViewAsType(source, R.id.layout_shenfen, "field 'mLayoutShenfen'", LinearLayout.class);
    target.mLayoutDanwei = Utils.findRequiredViewAsType(source, R.id.layout_danwei, "field 'mLayoutDanwei'", LinearLayout.class);
    target.mImgHeadimg = Utils.findRequiredViewAsType(source, R.id.img_headimg, "field 'mImgHeadimg'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'mTvNation'", TextView.class);
    target.mTvNative = Utils.findRequiredViewAsType(source, R.id.tv_native, "field 'mTvNative'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvJiebie = Utils.findRequiredViewAsType(source, R.id.tv_jiebie, "field 'mTvJiebie'", TextView.class);
    target.mTvDangpai = Utils.findRequiredViewAsType(source, R.id.tv_dangpai, "field 'mTvDangpai'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvZhuanweihui = Utils.findRequiredViewAsType(source, R.id.tv_zhuanweihui, "field 'mTvZhuanweihui'", TextView.class);
    target.mTvDangtime = Utils.findRequiredViewAsType(source, R.id.tv_dangtime, "field 'mTvDangtime'", TextView.class);
    target.mTvIschw = Utils.findRequiredViewAsType(source, R.id.tv_ischw, "field 'mTvIschw'", TextView.class);
    target.mTvZhuxi = Utils.findRequiredViewAsType(source, R.id.tv_zhuxi, "field 'mTvZhuxi'", TextView.class);
    target.mTvZhicheng = Utils.findRequiredViewAsType(source, R.id.tv_zhicheng, "field 'mTvZhicheng'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvWorktime = Utils.findRequiredViewAsType(source, R.id.tv_worktime, "field 'mTvWorktime'", TextView.class);
    target.mTvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'mTvDanwei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRight, "method 'onViewClicked'");
    view2131230777 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
    // which takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call fails fast because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, so the activity holds no views after
    // unbinding.
    target.toolbar = null;
    target.mUserTabs = null;
    target.mLayoutGerenxinxi = null;
    target.mLayoutShenfen = null;
    target.mLayoutDanwei = null;
    target.mImgHeadimg = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mTvNation = null;
    target.mTvNative = null;
    target.mTvPhone = null;
    target.mTvEmail = null;
    target.mTvAddress = null;
    target.mTvRemark = null;
    target.mTvJiebie = null;
    target.mTvDangpai = null;
    target.mTvClass = null;
    target.mTvZhuanweihui = null;
    target.mTvDangtime = null;
    target.mTvIschw = null;
    target.mTvZhuxi = null;
    target.mTvZhicheng = null;
    target.mTvTel = null;
    target.mTvWorktime = null;
    target.mTvDanwei = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // reference itself is cleared.
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
  }
}
