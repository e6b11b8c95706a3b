/*
 * Looks up the toolbar and the FileReaderView by id under the activity's decor view and stores
 * them in its fields; a missing id or a wrong type throws. unbind nulls both fields and the
 * target, so it may run once, and a second call throws IllegalStateException.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.FileReaderView;

public class OpenFileActivity_ViewBinding implements Unbinder {
  private OpenFileActivity target;

  @UiThread
  public OpenFileActivity_ViewBinding(OpenFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenFileActivity_ViewBinding(OpenFileActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.openFile = Utils.findRequiredViewAsType(source, R.id.open_file, "field 'openFile'", FileReaderView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OpenFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.openFile = null;
  }
}
