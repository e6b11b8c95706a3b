/*
 * Connects DtFragment's annotated fields and its click handler to the layout. The constructor
 * looks up each required view by id, casts it, and stores it in the fragment. It also attaches
 * debounced click listeners to the message, user-info and scan views, and all three forward to
 * DtFragment.onClick. unbind reverses this by nulling the fragment's fields and the listeners, and
 * it may run only once.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.widgets.NumImageView;
import com.melrimex.huaxian.nex.ui.widgets.wavesidebar.SearchEditText;
import com.youth.banner.Banner;

public class DtFragment_ViewBinding implements Unbinder {
  private DtFragment target;

  /**
   * These views are kept so unbind can clear their click listeners; user-info and scan have no
   * field in the fragment.
   */
  private View mainMessageView;
  private View mainUserInfoView;
  private View mainScanView;

  @UiThread
  public DtFragment_ViewBinding(final DtFragment target, View source) {
    this.target = target;

    View view;
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    target.mainSearch = Utils.findRequiredViewAsType(source, R.id.main_search, "field 'mainSearch'", SearchEditText.class);
    // The message view is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.main_message, "field 'mMainMessage' and method 'onClick'");
    target.mMainMessage = Utils.castView(view, R.id.main_message, "field 'mMainMessage'", NumImageView.class);
    mainMessageView = view;
    // DebouncingOnClickListener drops a tap that follows too closely on the previous one, so a
    // quick double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.main_userInfo, "method 'onClick'");
    mainUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan, "method 'onClick'");
    mainScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DtFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabs = null;
    target.vpFragment = null;
    target.mainSearch = null;
    target.mMainMessage = null;
    target.mBanner = null;
    target.mainContent = null;

    mainMessageView.setOnClickListener(null);
    mainMessageView = null;
    mainUserInfoView.setOnClickListener(null);
    mainUserInfoView = null;
    mainScanView.setOnClickListener(null);
    mainScanView = null;
  }
}
