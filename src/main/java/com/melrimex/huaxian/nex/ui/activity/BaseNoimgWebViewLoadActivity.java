package com.melrimex.huaxian.nex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;

import java.util.Locale;

/**
 * Web page screen without share or actions; subclasses give the title and load the page.
 * The other Base*LoadActivity classes build on it.
 */
public abstract class BaseNoimgWebViewLoadActivity extends BaseCompatActivity {

    private static final String[] DOCUMENT_TYPES = {
            ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".pdf", ".txt"};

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
        setUpWebView(this, nswvDetailContent);
        loadDetail();
    }

    /**
     * Loads the page; runs on the UI thread at the end of initView.
     */
    protected abstract void loadDetail();

    protected abstract String getToolbarTitle();

    /**
     * JavaScript on, links stay in the web view, document links open OpenFileActivity.
     */
    private static void setUpWebView(final Activity activity, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openDocument(activity, url);
            }
        });
    }

    /**
     * Opens a link to a document file (doc, xls, ppt, pdf, txt) in OpenFileActivity; returns
     * false for any other link, which the web view then loads itself.
     */
    private static boolean openDocument(Activity activity, String url) {
        if (!isDocument(url)) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("clickHref", url);
        Intent intent = new Intent(activity, OpenFileActivity.class);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
        return true;
    }

    private static boolean isDocument(String url) {
        if (url == null) {
            return false;
        }
        String path = url;
        int end = path.indexOf('#');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        path = path.toLowerCase(Locale.ROOT);
        for (String type : DOCUMENT_TYPES) {
            if (path.endsWith(type)) {
                return true;
            }
        }
        return false;
    }
}
