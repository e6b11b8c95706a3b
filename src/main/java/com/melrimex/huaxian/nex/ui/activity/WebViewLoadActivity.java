/*
 * Shows a web page in the web view provided by BaseWebViewLoadActivity, taking the url, title and
 * image from the extras that CppccWorkFragment puts in the intent. It fills in the base class
 * hooks: the toolbar title, loading the page, and a system share of the title and url. The fields
 * stay null until initData has read the extras.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

public class WebViewLoadActivity extends BaseWebViewLoadActivity {

    private String mTitle;
    private String mUrl;
    private String mImg;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }
    @Override
    protected void initData() {
        super.initData();
        mUrl = getIntent().getStringExtra("arg_key_web_view_load_url");
        mTitle = getIntent().getStringExtra("arg_key_web_view_load_title");
        mImg = getIntent().getStringExtra("arg_key_web_view_load_img");
    }

    @Override
    protected void shareUrl() {
        //调用系统的分享
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        // A title X and a url Y produce the shared text "X", a newline, then "Y".
        shareIntent.putExtra(Intent.EXTRA_TEXT, mTitle + "\n" + mUrl);
        shareIntent.putExtra(Intent.EXTRA_TITLE, mTitle);
        // NEW_TASK lets the chosen app start in its own task.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // createChooser shows the app picker every time, rather than reusing a default app.
        startActivity(Intent.createChooser(shareIntent, "请选择"));
    }
    @Override
    protected void loadDetail() {
        showUrlDetail(mUrl);
    }

    @Override
    protected String getToolbarTitle() {
        return mTitle;
    }

    /**
     * 显示url详情
     */
    public void showUrlDetail(String url){
        flNetView.setVisibility(View.GONE);
        nswvDetailContent.loadUrl(url);
    }

    public static boolean stringCheck(String str) {
        // Returns true only for a non-null, non-empty string; for example, "" gives false and " "
        // gives true.
        return !(null == str || TextUtils.isEmpty(str));
    }
}
