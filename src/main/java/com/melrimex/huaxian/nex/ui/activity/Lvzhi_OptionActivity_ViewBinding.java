/*
 * Wires Lvzhi_OptionActivity's annotated fields to views found under a root view, and routes
 * clicks on the photo grid and the right toolbar text to its onViewClicked. unbind undoes all of
 * this. The one-argument constructor uses the window's decor view as the root.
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

public class Lvzhi_OptionActivity_ViewBinding implements Unbinder {
    private Lvzhi_OptionActivity target;

    /**
     * Kept so that unbind can detach the click listener it set on this view.
     */
    private View view2131231150;

    private View view2131230739;

    @UiThread
    public Lvzhi_OptionActivity_ViewBinding(Lvzhi_OptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Lvzhi_OptionActivity_ViewBinding(final Lvzhi_OptionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the quoted text names the field in that
        // error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos' and method 'onViewClicked'");
        target.mSnplMomentAddPhotos = Utils.castView(view, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
        view2131231150 = view;
        // The ButterKnife debouncing listener drops closely repeated clicks before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.Tv_Right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.Tv_Right, "field 'mTvRight'", TextView.class);
        view2131230739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEditTitle'", XEditText.class);
        target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", XEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Lvzhi_OptionActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mSnplMomentAddPhotos = null;
        target.mTvRight = null;
        target.mEditTitle = null;
        target.mEditContent = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        view2131231150.setOnClickListener(null);
        view2131231150 = null;
        view2131230739.setOnClickListener(null);
        view2131230739 = null;
    }
}
