/*
 * Web page screen that reads its URL and toolbar title from the launching intent. It loads that
 * URL into the base class's nswvDetailContent when loadDetail is called, hiding flNetView first,
 * and reports the same title through getToolbarTitle.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.melrimex.huaxian.sdk.utils.SpUtils;

public class NoimgWebViewLoadActivity extends BaseNoimgWebViewLoadActivity {

    private int id;
    private String token;
    private String mUrl;
    private String mTitle;


    @Override
    protected void initData() {
        super.initData();
        // Missing extras give an id of 0 and null for both the URL and the title. The token is
        // empty when no tokencode is stored.
        id = getIntent().getIntExtra("arg_key_web_view_load_id", 0);
        token = SpUtils.getString(this, "tokencode", "");
        mUrl = getIntent().getStringExtra("arg_key_web_view_load_url");
        mTitle = getIntent().getStringExtra("arg_key_web_view_load_title");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, mTitle);
    }


    public void showUrlDetail(String url) {
        flNetView.setVisibility(View.GONE);
        nswvDetailContent.loadUrl(url);
    }


    @Override
    protected void loadDetail() {
        showUrlDetail(mUrl);
    }

    @Override
    protected String getToolbarTitle() {
        return mTitle;
    }
}
