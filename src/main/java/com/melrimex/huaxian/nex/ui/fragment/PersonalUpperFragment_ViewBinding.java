/*
 * Does by hand what ButterKnife's annotations ask for on PersonalUpperFragment. The constructor
 * looks up each required view by id, casts it into the fragment's fields, and routes clicks on the
 * head image to the fragment's onClick. unbind undoes all of this once and refuses to run a second
 * time.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalUpperFragment_ViewBinding implements Unbinder {
  private PersonalUpperFragment target;

  /**
   * Kept so that unbind can detach the listener after the fragment's own field has been cleared.
   */
  private View civHeadView;

  @UiThread
  public PersonalUpperFragment_ViewBinding(final PersonalUpperFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onClick'");
    target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    civHeadView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handed on, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvJiebie = Utils.findRequiredViewAsType(source, R.id.tv_jiebie, "field 'mTvJiebie'", TextView.class);
    target.mTvZhuanweihui = Utils.findRequiredViewAsType(source, R.id.tv_zhuanweihui, "field 'mTvZhuanweihui'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalUpperFragment target = this.target;
    // A cleared target marks an earlier unbind, so a repeated call fails loudly instead of quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.mTvName = null;
    target.mTvJiebie = null;
    target.mTvZhuanweihui = null;

    civHeadView.setOnClickListener(null);
    civHeadView = null;
  }
}
