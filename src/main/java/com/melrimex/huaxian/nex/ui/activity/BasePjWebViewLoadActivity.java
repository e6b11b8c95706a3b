package com.melrimex.huaxian.nex.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;

/**
 * Web page of a record to evaluate, with a toolbar button (处理记录) that subclasses handle in
 * btnRight(); the button stays hidden until a subclass shows it.
 */
public abstract class BasePjWebViewLoadActivity extends BaseCompatActivity {

    protected Toolbar toolbar;
    protected FrameLayout flNetView;
    protected WebView nswvDetailContent;
    protected TextView mBtnRight;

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
        mBtnRight = findViewById(R.id.btn_right);
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRight();
            }
        });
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

    protected abstract void btnRight();
}
