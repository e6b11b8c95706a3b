/*
 * Container fragment that hosts a DtFragment in its fl_container. initUI loads a new one only when
 * no child DtFragment is found, so a restored container keeps its existing child instead of
 * stacking a second.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;

public class DtRootFragment extends BaseCompatFragment {

    public static DtRootFragment newInstance() {
        Bundle args = new Bundle();
        DtRootFragment fragment = new DtRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        if (findChildFragment(DtFragment.class) == null) {
            loadRootFragment(R.id.fl_container, DtFragment.newInstance());  // 加载根Fragment
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

}
