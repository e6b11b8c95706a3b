/*
 * Hosts two child fragments in one layout: PersonalUpperFragment in the upper container and
 * ScanFragment in the lower. Its own view needs no setup, and the children are added when the
 * fragment is first lazily shown.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;

/**
 * 个人主页面: the profile header above, the member's QR code below.
 */
public class PersonalRootFragment extends BaseCompatFragment {

    public static PersonalRootFragment newInstance() {
        Bundle args = new Bundle();
        PersonalRootFragment fragment = new PersonalRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // After a restore the children come back by themselves; add them only when they did not.
        if (savedInstanceState == null) {
            loadFragment();
        } else {
            // The upper child is the marker for whether the restore brought the children back.
            PersonalUpperFragment upperFragment = findChildFragment(PersonalUpperFragment.class);
            if (null == upperFragment) {
                loadFragment();
            }
        }
    }

    private void loadFragment() {
        // Each call adds fresh instances, so this runs only when no children exist.
        loadRootFragment(R.id.fl_personal_upper, PersonalUpperFragment.newInstance());
        loadRootFragment(R.id.fl_personal_lower, ScanFragment.newInstance());
    }
}
