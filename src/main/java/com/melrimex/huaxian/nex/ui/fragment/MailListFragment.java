/*
 * Builds a two-tab pager. initUI passes two tab titles to showTabList, which adds a tab and a
 * child page for each title, sets a FragmentAdapter on the ViewPager and links the tabs to it. The
 * page list is created in onAttach, so showTabList depends on the fragment having been attached
 * first.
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

public class MailListFragment extends BaseCompatFragment {

    public static MailListFragment newInstance() {
        Bundle args = new Bundle();
        MailListFragment fragment = new MailListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    /**
     * Created in onAttach; each entry is the page for the tab at the same index.
     */
    private List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // The index of each title also selects its page: index 0 gets a LetterFragment and index 1
        // a GroupFragment.
        String[] dataStrings = {"字母", "界别"};
        showTabList(dataStrings);
    }

    public void showTabList(String[] tabDataList) {

        Logger.w(Arrays.toString(tabDataList));
        // A view made again without a new attach fills the list again: drop the earlier pages.
        fragments.clear();
        for (int i = 0; i < tabDataList.length; i++) {
            TabLayout.Tab tab = tlTabs.newTab();
            tab.setText(tabDataList[i]);
            tlTabs.addTab(tab);
            switch (i) {
                case 0:
                    fragments.add(LetterFragment.newInstance("字母"));
                    break;
                case 1:
                    fragments.add(GroupFragment.newInstance("界别"));
                    break;
                // A title past the second also gets a LetterFragment, so three titles would give
                // the pages Letter, Group, Letter.
                default:
                    fragments.add(LetterFragment.newInstance("字母"));
                    break;
            }
        }

        // The child fragment manager ties the pages to this fragment's lifecycle.
        vpFragment.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        //默认 显示第一页
        vpFragment.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter and replaces those added in the
        // loop above, so the loop below sets their text again from tabDataList.
        tlTabs.setupWithViewPager(vpFragment);

        tlTabs.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_DEFAULT);
        for (int i = 0; i < tabDataList.length; i++) {
            // getTabAt(i) finds a tab here because the adapter has exactly one page per title.
            tlTabs.getTabAt(i).setText(tabDataList[i]);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here instead of at the field, so showTabList, called from initUI, needs onAttach
        // to have run first.
        fragments = new ArrayList<>();
    }
}
