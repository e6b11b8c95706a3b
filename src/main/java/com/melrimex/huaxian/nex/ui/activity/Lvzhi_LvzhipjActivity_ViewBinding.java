/*
 * Binds the views of Lvzhi_LvzhipjActivity's layout into the activity's fields and wires seven
 * clickable views to its single onViewClicked handler, then undoes all of it on unbind. The
 * constructor looks up every view under a root, which is the decor view by default, and casts each
 * one to its declared type. It also keeps its own references to the clickable views so that unbind
 * can later detach their listeners. unbind must be called at most once: it clears the target
 * first, so a second call throws, and afterwards every bound field in the activity is null.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity as target from construction until unbind; a null target marks the bindings as
 * already released.
 */
public class Lvzhi_LvzhipjActivity_ViewBinding implements Unbinder {
  private Lvzhi_LvzhipjActivity target;

  /**
   * Each clickable view is kept here, apart from the activity's fields, because only mLayoutQt is
   * also stored on the activity and unbind needs all seven to remove their listeners.
   */
  private View viewLayoutQt;

  private View viewLzPingLook;

  private View viewLayoutTa;

  private View viewLayoutMy;

  private View viewLayoutHy;

  private View viewLayoutHd;

  private View viewLayoutSz;

  @UiThread
  public Lvzhi_LvzhipjActivity_ViewBinding(Lvzhi_LvzhipjActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise the required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lvzhi_LvzhipjActivity_ViewBinding(final Lvzhi_LvzhipjActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted field name goes into that error message; the first missing view stops binding and
    // leaves the later fields unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mUserTabs = Utils.findRequiredViewAsType(source, R.id.user_tabs, "field 'mUserTabs'", TabLayout.class);
    target.mImgHeadimg = Utils.findRequiredViewAsType(source, R.id.img_headimg, "field 'mImgHeadimg'", CircleImageView.class);
    target.mLzPingTime = Utils.findRequiredViewAsType(source, R.id.lz_ping_time, "field 'mLzPingTime'", TextView.class);
    target.mLzPingName = Utils.findRequiredViewAsType(source, R.id.lz_ping_name, "field 'mLzPingName'", TextView.class);
    target.mLzPingZf = Utils.findRequiredViewAsType(source, R.id.lz_ping_zf, "field 'mLzPingZf'", TextView.class);
    target.mAppbarlayoutLvpj = Utils.findRequiredViewAsType(source, R.id.appbarlayout_lvpj, "field 'mAppbarlayoutLvpj'", AppBarLayout.class);
    target.mLayoutUphead = Utils.findRequiredViewAsType(source, R.id.layout_uphead, "field 'mLayoutUphead'", FrameLayout.class);
    target.mTextTasum = Utils.findRequiredViewAsType(source, R.id.text_tasum, "field 'mTextTasum'", TextView.class);
    target.mTextTajichu = Utils.findRequiredViewAsType(source, R.id.text_tajichu, "field 'mTextTajichu'", TextView.class);
    target.mTextTajiafen = Utils.findRequiredViewAsType(source, R.id.text_tajiafen, "field 'mTextTajiafen'", TextView.class);
    target.mTextMysum = Utils.findRequiredViewAsType(source, R.id.text_mysum, "field 'mTextMysum'", TextView.class);
    target.mTextMyjichu = Utils.findRequiredViewAsType(source, R.id.text_myjichu, "field 'mTextMyjichu'", TextView.class);
    target.mTextMyjiafen = Utils.findRequiredViewAsType(source, R.id.text_myjiafen, "field 'mTextMyjiafen'", TextView.class);
    target.mTextHysum = Utils.findRequiredViewAsType(source, R.id.text_hysum, "field 'mTextHysum'", TextView.class);
    target.mTextHyjichu = Utils.findRequiredViewAsType(source, R.id.text_hyjichu, "field 'mTextHyjichu'", TextView.class);
    target.mTextHyjiafen = Utils.findRequiredViewAsType(source, R.id.text_hyjiafen, "field 'mTextHyjiafen'", TextView.class);
    target.mTextHdsum = Utils.findRequiredViewAsType(source, R.id.text_hdsum, "field 'mTextHdsum'", TextView.class);
    target.mTextHdjichu = Utils.findRequiredViewAsType(source, R.id.text_hdjichu, "field 'mTextHdjichu'", TextView.class);
    target.mTextHdjiafen = Utils.findRequiredViewAsType(source, R.id.text_hdjiafen, "field 'mTextHdjiafen'", TextView.class);
    target.mTextSzsum = Utils.findRequiredViewAsType(source, R.id.text_szsum, "field 'mTextSzsum'", TextView.class);
    target.mTextSzjichu = Utils.findRequiredViewAsType(source, R.id.text_szjichu, "field 'mTextSzjichu'", TextView.class);
    target.mTextQtsum = Utils.findRequiredViewAsType(source, R.id.text_qtsum, "field 'mTextQtsum'", TextView.class);
    target.mTextQtjiafen = Utils.findRequiredViewAsType(source, R.id.text_qtjiafen, "field 'mTextQtjiafen'", TextView.class);
    // layout_qt is the only view that is both stored on the activity and given a click listener,
    // so it is fetched once untyped, cast separately, and then wired.
    view = Utils.findRequiredView(source, R.id.layout_qt, "field 'mLayoutQt' and method 'onViewClicked'");
    target.mLayoutQt = Utils.castView(view, R.id.layout_qt, "field 'mLayoutQt'", LinearLayout.class);
    viewLayoutQt = view;
    // A debouncing listener ignores clicks until a posted step re-enables them, so two quick taps,
    // even on different views, reach onViewClicked once; all seven views share that one handler,
    // which must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lz_ping_look and the remaining layouts are wired for clicks only; the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.lz_ping_look, "method 'onViewClicked'");
    viewLzPingLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ta, "method 'onViewClicked'");
    viewLayoutTa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my, "method 'onViewClicked'");
    viewLayoutMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hy, "method 'onViewClicked'");
    viewLayoutHy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hd, "method 'onViewClicked'");
    viewLayoutHd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sz, "method 'onViewClicked'");
    viewLayoutSz = view;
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
    Lvzhi_LvzhipjActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the binding no longer refers to the activity
    // once unbind returns.
    this.target = null;

    target.toolbar = null;
    target.mUserTabs = null;
    target.mImgHeadimg = null;
    target.mLzPingTime = null;
    target.mLzPingName = null;
    target.mLzPingZf = null;
    target.mAppbarlayoutLvpj = null;
    target.mLayoutUphead = null;
    target.mTextTasum = null;
    target.mTextTajichu = null;
    target.mTextTajiafen = null;
    target.mTextMysum = null;
    target.mTextMyjichu = null;
    target.mTextMyjiafen = null;
    target.mTextHysum = null;
    target.mTextHyjichu = null;
    target.mTextHyjiafen = null;
    target.mTextHdsum = null;
    target.mTextHdjichu = null;
    target.mTextHdjiafen = null;
    target.mTextSzsum = null;
    target.mTextSzjichu = null;
    target.mTextQtsum = null;
    target.mTextQtjiafen = null;
    target.mLayoutQt = null;

    // Each anonymous listener captures target, so without removing them, views that outlive the
    // activity would keep it reachable and still forward clicks to it.
    viewLayoutQt.setOnClickListener(null);
    viewLayoutQt = null;
    viewLzPingLook.setOnClickListener(null);
    viewLzPingLook = null;
    viewLayoutTa.setOnClickListener(null);
    viewLayoutTa = null;
    viewLayoutMy.setOnClickListener(null);
    viewLayoutMy = null;
    viewLayoutHy.setOnClickListener(null);
    viewLayoutHy = null;
    viewLayoutHd.setOnClickListener(null);
    viewLayoutHd = null;
    viewLayoutSz.setOnClickListener(null);
    viewLayoutSz = null;
  }
}
