/*
 * Hosts two child fragments, one in each of its two frame containers, under a toolbar whose title
 * is set in initUI. onLazyInitView loads the children on a fresh start, and after a state restore
 * only when no upper child is found, so children the fragment manager has restored are not added a
 * second time.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;

/**
 * 履职主页面
 */

public class LvzhiRootFragment extends BaseCompatFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_lvzhi_upper)
    FrameLayout flContainerUpper;
    @BindView(R.id.fl_lvzhi_lower)
    FrameLayout flContainerLower;

    public static LvzhiRootFragment newInstance() {
        Bundle args = new Bundle();
        LvzhiRootFragment fragment = new LvzhiRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lvzhi;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        toolbar.setTitle("履职管理");
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // With saved state, the children may already have been restored; checking for the upper
        // one alone stands for both, since loadFragment always adds them together.
        if (savedInstanceState == null) {
            loadFragment();
        } else {
            LvzhiUpperFragment upperFragment = findChildFragment(LvzhiUpperFragment.class);
            if (null == upperFragment) {
                loadFragment();
            }
        }
    }

    private void loadFragment() {
        // Upper and lower are loaded as a pair, each into its own container id from this
        // fragment's layout.
        loadRootFragment(R.id.fl_lvzhi_upper, LvzhiUpperFragment.newInstance());
        loadRootFragment(R.id.fl_lvzhi_lower, LvzhiLowerFragment.newInstance());
    }
}
