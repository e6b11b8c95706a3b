package com.melrimex.huaxian.nex.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;

/**
 * Web page of a meeting or activity notice with a bar of two buttons, 参加 (canjia) and 请假
 * (qingjia), that subclasses handle.
 */
public abstract class BaseNoticeLoadActivity extends BaseCompatActivity {

    protected Toolbar toolbar;
    protected FrameLayout flNetView;
    protected WebView nswvDetailContent;
    protected LinearLayout mLayoutCaozuo;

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
        mLayoutCaozuo = findViewById(R.id.layout_caozuo);
        findViewById(R.id.btn_canjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canjia();
            }
        });
        findViewById(R.id.btn_qingjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qingjia();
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

    /** 参加 */
    protected abstract void canjia();

    /** 请假 */
    protected abstract void qingjia();
}
