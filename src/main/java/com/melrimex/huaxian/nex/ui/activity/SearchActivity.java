/*
 * Runs a title search over the news list endpoint and shows the hits in a paged, pull-to-refresh
 * list, where each row opens its article in a web view. initData reads the login token, user id
 * and search text. initView then builds the list, its placeholder views and the refresh listeners,
 * and fires the first request. getDataLists is the only request path, and the shared page counter
 * decides whether a response replaces or extends the rows. Every outcome ends in finishRefresh.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.adapter.ZxdtAdapter;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.NewsInfo;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: news of every category whose title holds the text typed on the home page (extra "title").
 */
public class SearchActivity extends BaseCompatActivity {

    private Toolbar mToolbar;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvSearch;

    private ZxdtAdapter mZxdtAdapter;
    /**
     * Placeholders the adapter shows while it holds no rows: loading until the first response,
     * then empty or error depending on the outcome.
     */
    private View loadingView, emptyView, errorView;
    /**
     * Token and user id come from stored preferences with an empty default; title is the search
     * text and is sent unchanged with every page.
     */
    private String token, id, title;
    /**
     * Zero-based page to request next; it advances only after a non-empty page arrives, and a
     * pull-down resets it to 0 so the next result replaces the list.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        super.initData();
        token = SpUtils.getString(this, "tokencode", "");
        id = SpUtils.getString(this, "userid", "");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRvSearch = findViewById(R.id.rv_search);
        initTitleBar(mToolbar, "搜索");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));

        // A RecyclerView parent needs its layout manager to make the empty views' LayoutParams.
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without attaching (false) so the adapter can later install them as its empty
        // view.
        loadingView = inflater.inflate(R.layout.view_loading, mRvSearch, false);
        emptyView = inflater.inflate(R.layout.view_empty, mRvSearch, false);
        errorView = inflater.inflate(R.layout.view_network_error, mRvSearch, false);

        // Starts from an empty, growable list so later pages can be appended with addData.
        mZxdtAdapter = new ZxdtAdapter(R.layout.item_recycle_home, new ArrayList<NewsInfo>());
        mZxdtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so appended pages resolve to the row
                // actually tapped.
                NewsInfo newsInfo = (NewsInfo) adapter.getData().get(position);
                Intent intent = new Intent(SearchActivity.this, WebViewLoadActivity.class);
                // These extra keys must match the ones WebViewLoadActivity reads.
                intent.putExtra("arg_key_web_view_load_title", newsInfo.getTitle());
                intent.putExtra("arg_key_web_view_load_url", newsInfo.getInfo_url());
                intent.putExtra("arg_key_web_view_load_img", newsInfo.getImage_path());
                startActivity(intent);
            }
        });
        mRvSearch.setAdapter(mZxdtAdapter);
        // The loading view stays until the first response swaps in rows, the empty view or the
        // error view.
        mZxdtAdapter.setEmptyView(loadingView);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes onSuccess take the page == 0 branch,
                // replacing rows instead of appending.
                page = 0;
                getDataLists();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more leaves page as it is, so it asks for the page after the last non-empty
                // one.
                getDataLists();
            }
        });
        // First request, page 0, fired as soon as the views are built.
        getDataLists();
    }

    private void getDataLists() {
        // type "" = every news category; p pages as in the category lists.
        EasyHttp.get("/api/v2/zxNew/list.json")
                .params("token_code", token)
                .params("id", id)
                .params("type", "")
                .params("title", title)
                .params("p", page + "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request keeps rows already shown; the error view appears only
                        // when nothing is listed.
                        if (mZxdtAdapter.getData().size() == 0) {
                            mZxdtAdapter.setEmptyView(errorView);
                        }
                        ToastUtils.showToast(e.getMessage());
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            HttpResult httpResult = JSONObject.parseObject(response, HttpResult.class);
                            if (httpResult != null && "success".equals(httpResult.getStatus())) {
                                // The list field is JSON array text, parsed here into NewsInfo
                                // rows.
                                List<NewsInfo> news = JSONArray.parseArray(httpResult.getList(), NewsInfo.class);
                                if (news != null && news.size() > 0) {
                                    if (page == 0) {
                                        mZxdtAdapter.setNewData(news);
                                    } else {
                                        mZxdtAdapter.addData(news);
                                    }
                                    // Example: page 0 returns 10 rows, setNewData shows them and
                                    // page becomes 1; a load-more then sends p=1 and its rows are
                                    // appended. An empty page 1 leaves both list and page
                                    // untouched, so the next load-more asks for p=1 again.
                                    page++;
                                } else if (page == 0) {
                                    // A search with no hits on the first page clears earlier rows,
                                    // for example after a refresh, and shows the empty view; an
                                    // empty later page is ignored.
                                    mZxdtAdapter.setNewData(null);
                                    mZxdtAdapter.setEmptyView(emptyView);
                                }
                            } else {
                                // A non-success status keeps shown rows and toasts the server's
                                // message, or a fixed text when the body parsed to null.
                                if (mZxdtAdapter.getData().size() == 0) {
                                    mZxdtAdapter.setEmptyView(emptyView);
                                }
                                ToastUtils.showToast(httpResult == null ? "数据异常" : httpResult.getMessage());
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the list stays as it was and
                            // finishRefresh below still runs.
                            e.printStackTrace();
                        }
                        finishRefresh();
                    }
                });
    }

    private void finishRefresh() {
        // Both finish calls run because either the header (refresh) or the footer (load-more) may
        // be animating.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
}
