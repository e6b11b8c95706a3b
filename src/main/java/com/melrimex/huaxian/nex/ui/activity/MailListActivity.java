/*
 * Hosts the contacts screen. initView sets the toolbar title and white title text, then, on a fresh
 * start, adds a new MailListFragment into the fragment_mail container of activity_mail_list.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.fragment.MailListFragment;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;

public class MailListActivity extends BaseCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @Override
    protected void initView(Bundle savedInstanceState) {

        initTitleBar(mToolbar, "通讯录");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        // Added on a fresh start only; after recreation the restored one is still there.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_mail, MailListFragment.newInstance()).commit();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_list;
    }
}
