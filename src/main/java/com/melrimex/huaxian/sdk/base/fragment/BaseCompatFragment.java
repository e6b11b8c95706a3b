/*
 * Runs every subclass's view setup in a fixed order. It inflates getLayoutId() without attaching
 * it, binds the ButterKnife fields to that view, then calls initData and initUI once the view
 * exists. The binding is released in onDestroyView, so bound views must not be used after that
 * until the next onCreateView.
 */
package com.melrimex.huaxian.sdk.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every fragment. onCreateView inflates getLayoutId() and binds it; initData() and then
 * initUI(view, state) run in onViewCreated, after a subclass's onCreateView has returned.
 */
public abstract class BaseCompatFragment extends SupportFragment {

    protected String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Set only when the host is an Activity; nothing here clears it on detach.
            mActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false because the fragment manager attaches the returned view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initUI(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so that a second onDestroyView does not unbind again.
            mUnbinder = null;
        }
    }

    public abstract int getLayoutId();

    public abstract void initUI(View view, @Nullable Bundle savedInstanceState);

    public void initData() {
    }
}
