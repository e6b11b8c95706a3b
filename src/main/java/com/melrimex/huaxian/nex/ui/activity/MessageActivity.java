/*
 * Shows the notice list under a white-titled toolbar by placing a NoticeFragment into the
 * fragment_message container. The stored token and user id are read from shared preferences when
 * the view is set up.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.fragment.NoticeFragment;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;

/**
 * description: 消息管理类
 */
public class MessageActivity extends BaseCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private String token;
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mToolbar, "通知公告");
        // Both values come from shared preferences and fall back to an empty string when the user
        // has never stored them.
        token = SpUtils.getString(this, "tokencode", "");
        id = SpUtils.getString(this, "userid", "");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));

        // Added on a fresh start only; after recreation the restored one is still there.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_message, NoticeFragment.newInstance()).commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through MessageActivity_ViewBinding, looking
        // them up in this window's decor view.
        ButterKnife.bind(this);
    }

}
