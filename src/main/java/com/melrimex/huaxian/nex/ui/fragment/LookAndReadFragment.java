/*
 * Hosts three titled tabs over a ViewPager of child pages. initUI passes the titles to
 * showTabList, which adds a tab and a page fragment for each title. It then puts the pages into a
 * FragmentAdapter and links the TabLayout to the pager. The page list is created in onAttach, so
 * that must run before showTabList.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.sdk.adapter.FragmentAdapter;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 阅览
 */

public class LookAndReadFragment extends BaseCompatFragment {
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    // fragments集合
    private List<Fragment> fragments;

    public static LookAndReadFragment newInstance() {
        LookAndReadFragment fragment = new LookAndReadFragment();
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        String[] titles = new String[]{"政治理论", "博闻广见", "文史资料"};
        showTabList(titles);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lookandread_;
    }

    /**
     * Tab index picks the page: 0 is Lvzhi_StudyFragment, 1 is Widely_heardFragment and 2 is
     * HistoryFragment; any further title gets a tab but no page.
     */
    public void showTabList(String[] titles) {
        Logger.w(Arrays.toString(titles));
        // A view made again without a new attach fills the list again: drop the earlier pages.
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            tlTabs.addTab(tlTabs.newTab().setText(titles[i]));
            switch (i) {
                case 0:
                    fragments.add(Lvzhi_StudyFragment.newInstance());
                    break;
                case 1:
                    fragments.add(Widely_heardFragment.newInstance());
                    break;
                case 2:
                    fragments.add(HistoryFragment.newInstance());
                    break;
                default:
            }
        }

        // Using the child fragment manager makes the pages children of this fragment.
        vpFragment.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        vpFragment.setCurrentItem(0);
        // setupWithViewPager removes the tabs and builds them again from the pager adapter. That
        // is why the titles are set once more in the loop below.
        tlTabs.setupWithViewPager(vpFragment);
        tlTabs.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_DEFAULT);

        for (int i = 0; i < titles.length; i++) {
            tlTabs.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Creating the list here lets showTabList clear and fill it without a null check.
        fragments = new ArrayList<>();
    }

}
