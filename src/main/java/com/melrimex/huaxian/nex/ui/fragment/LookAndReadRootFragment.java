/*
 * Acts as a container whose layout holds fl_container. On UI setup it loads a LookAndReadFragment
 * there only when no such child exists yet, so setting up the view again does not add a second
 * copy.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;

/**
 * 阅览
 */

public class LookAndReadRootFragment extends BaseCompatFragment{
    public static LookAndReadRootFragment newInstance() {
        LookAndReadRootFragment fragment = new LookAndReadRootFragment();
        return fragment;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
       if (findChildFragment(LookAndReadFragment.class)==null){
           loadRootFragment(R.id.fl_container,LookAndReadFragment.newInstance());
       }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lookandread;
    }
}
