package com.melrimex.huaxian.nex.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;

/**
 * Web page screen without share or actions; subclasses give the title and load the page.
 */
public abstract class BaseNoimgWebViewLoadActivity extends BaseCompatActivity {

    protected Toolbar toolbar;
    protected FrameLayout flNetView;
    protected WebView nswvDetailContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_load;
    }

    /**
     * Binds the views first, so subclasses can use them after super.initData().
     */
    @Override
    protected void initData() {
        super.initData();
        toolbar = findViewById(R.id.toolbar);
        flNetView = findViewById(R.id.fl_net_view);
        nswvDetailContent = findViewById(R.id.nswv_detail_content);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(toolbar, getToolbarTitle());
        toolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        BaseWebViewLoadActivity.setUpWebView(this, nswvDetailContent, flNetView);
        loadDetail();
    }

    /**
     * Loads the page; runs on the UI thread at the end of initView.
     */
    protected abstract void loadDetail();

    protected abstract String getToolbarTitle();
}
